/*
 * Shows an on/off switch for the quick notification service and a row button that toggles it. The
 * switch starts from the stored enable flag. Each change stores the new flag and then starts or
 * stops the service through App.
 */
package com.ellenex.bigfont.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ellenex.bigfont.App;
import com.ellenex.bigfont.R;
import com.ellenex.bigfont.services.QuickNotificationService;

public class QuickSocialFragment extends BaseFragment {

    public static QuickSocialFragment newInstance() {
        Bundle bundle = new Bundle();
        QuickSocialFragment fragment = new QuickSocialFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initOnOff();
    }

    private void initOnOff() {
        SwitchMaterial switchView = view.findViewById(R.id.sw_quick_social);
        View button = view.findViewById(R.id.bt_quick_social);

        // Set before the listener is attached, so restoring the stored state neither starts nor
        // stops the service.
        switchView.setChecked(QuickNotificationService.isEnable());
        // The stored flag is written first and then reread, so the service state follows whatever
        // the flag holds after enable(isChecked).
        switchView.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            QuickNotificationService.enable(isChecked);
            if (QuickNotificationService.isEnable())
                App.get().startQuickNotificationService();
            else App.get().stopQuickNotificationService();
        });
        // Flipping the switch in code fires the same listener, so a row tap also stores the flag
        // and starts or stops the service.
        button.setOnClickListener(v -> switchView.setChecked(!switchView.isChecked()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quick_social;
    }
}
