/*
 * Shows the social apps chosen for display in a four-column grid, and opens an app on tap through
 * the activity. Tapping the title opens the full list via activity.showAllSocial. Its callback
 * reloads the shown apps into the grid only when it receives true. Each resume also asks the
 * activity to refresh its social text.
 */
package com.ellenex.bigfont.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellenex.bigfont.R;
import com.ellenex.bigfont.adapters.SocialAdapter;
import com.ellenex.bigfont.helper.SocialHelper;
import com.ellenex.bigfont.models.MyAppSocial;

public class SocialFragment extends BaseFragment {

    /**
     * Kept so the showAllSocial callback can replace the grid's list.
     */
    private SocialAdapter socialAdapter;

    public static SocialFragment newInstance() {
        Bundle bundle = new Bundle();
        SocialFragment fragment = new SocialFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(R.id.rcv_social);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.setAdapter(socialAdapter = new SocialAdapter(activity, SocialHelper.get().getSocialAppShow()) {
            @Override
            public void OnSocialClick(int position, MyAppSocial social) {
                SocialFragment.this.activity.showSocial(social);
            }
        });
        view.findViewById(R.id.tv_social_title_click).setOnClickListener(v -> activity.showAllSocial(changed -> {
            if (changed) {
                // Reread from SocialHelper rather than reused, so the grid picks up the current
                // selection.
                socialAdapter.setMyAppSocials(SocialHelper.get().getSocialAppShow());
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.updateTextViewSocial();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_social;
    }
}
