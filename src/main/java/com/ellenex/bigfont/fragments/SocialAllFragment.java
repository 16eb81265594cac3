/*
 * Lists every social app from SocialHelper and reports back when the user changed any of them. The
 * adapter's OnChange only raises a flag. onPause turns that flag into one success(true) call on
 * the callback set through withCallback, then clears it.
 */
package com.ellenex.bigfont.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellenex.bigfont.R;
import com.ellenex.bigfont.Task;
import com.ellenex.bigfont.adapters.SocialAllAdapter;
import com.ellenex.bigfont.helper.SocialHelper;
import com.ellenex.bigfont.models.MyAppSocial;

public class SocialAllFragment extends BaseFragment {

    /**
     * Set through withCallback before the fragment is shown; onPause calls it whenever a change
     * was recorded.
     */
    private Task<Boolean> callback;

    public SocialAllFragment withCallback(Task<Boolean> callback) {
        this.callback = callback;
        return this;
    }

    public static SocialAllFragment newInstance() {
        Bundle bundle = new Bundle();
        SocialAllFragment fragment = new SocialAllFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * True from the first adapter change until the next pause.
     */
    private boolean isChange = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(R.id.rcv_social_all);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new SocialAllAdapter(activity, SocialHelper.get().getAllSocialApps()) {
            @Override
            public void OnChange() {
                SocialAllFragment.this.isChange = true;
            }

            @Override
            public void OnSocialClick(int position, MyAppSocial social) {
                SocialAllFragment.this.activity.showSocial(social);
                // Redraws only the tapped row after the activity shows that app.
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isChange) {
            callback.success(true);
            // Cleared so a later pause with no new changes does not report again.
            isChange = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_social_all;
    }
}
