/*
 * Lists preset font sizes and offers a custom-size screen. Tapping a list item hands showAdsBreak
 * a callback that opens ApplyFontActivity with that item's scale. The custom button passes
 * CustomFontCallback only when the app can write system settings, and otherwise shows the
 * permission dialog. onResume checks the permission each time, so the dialog keeps reappearing
 * until the permission is granted.
 */
package com.ellenex.bigfont.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellenex.bigfont.R;
import com.ellenex.bigfont.activities.ApplyFontActivity;
import com.ellenex.bigfont.adapters.FontAdapter;
import com.ellenex.bigfont.ads.Callback;
import com.ellenex.bigfont.ads.MyAdmobController;

public class FontFragment extends BaseFragment {

    public static FontFragment newInstance() {
        Bundle bundle = new Bundle();
        FontFragment fragment = new FontFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the settings screen without granting shows the
        // dialog again.
        checkPermission();

        ////// Update UI text
        activity.updateTextViewTitleScale();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(R.id.rcv_font);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new FontAdapter(activity) {
            @Override
            public void onItemClick(int position, float scale) {
                MyAdmobController.showAdsBreak(FontFragment.this.activity, new Callback() {
                    @Override
                    public void callback() {
                        Intent intent = new Intent(FontFragment.this.activity, ApplyFontActivity.class);
                        // scale comes from the adapter for the tapped row and uses the same extra
                        // key that ApplyFontCallback sends.
                        intent.putExtra("scale", scale);
                        FontFragment.this.startActivity(intent);
                    }
                });
            }
        });
        view.findViewById(R.id.bt_custom).setOnClickListener(v -> {
            if (isSettingPermission()) {
                MyAdmobController.showAdsBreak(activity, new CustomFontCallback(this));
            } else checkPermission();
        });
    }

    private void checkPermission() {
        if (!isSettingPermission()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.request_permission);
            builder.setMessage(R.string.request_permission_body);
            // The dialog cannot be cancelled and has only this button, so leaving it leads to the
            // settings screen.
            builder.setPositiveButton(R.string.agree, (dialog, which) -> startSettingPermission());
            builder.setCancelable(false);
            builder.show();
        }
    }

    private void startSettingPermission() {
        if (!Settings.System.canWrite(activity)) {
            // The package: URI opens the write-settings page for this app rather than the general
            // list.
            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.getPackageName())));
        }
    }

    private boolean isSettingPermission() {
        // Settings.System.canWrite requires API 23 or later.
        return Settings.System.canWrite(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_font;
    }
}
