/*
 * Lets the user pick a text scale on a slider and preview it. onViewCreated looks up the views.
 * Each onResume then rereads the stored scale and reruns setup, which binds the slider, the preset
 * labels and the apply button. Apply goes through an ad break with ApplyFontCallback, which reads
 * scaleText.
 */
package com.ellenex.bigfont.fragments;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellenex.bigfont.R;
import com.ellenex.bigfont.ads.MyAdmobController;
import com.ellenex.bigfont.utils.Utils;

public class CustomFontFragment extends BaseFragment {

    private SeekBar sbSize;
    private TextView tvPreview, tvSize, btnApply;
    /**
     * The chosen scale, where 1.0 is shown as 100%; it is package-visible so ApplyFontCallback can
     * read it.
     */
    float scaleText;

    public static CustomFontFragment newInstance() {
        Bundle bundle = new Bundle();
        CustomFontFragment fragment = new CustomFontFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scaleText = Utils.getFontScale();
        initView();
    }

    private void setup() {
        tvPreview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17 * scaleText);
        // Progress 0 to 300 maps to 50% to 350% through scale = (progress + 50) / 100. For
        // example, progress 150 gives 2.0, shown as 200% with a 34 dip preview.
        sbSize.setMax(300);
        sbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                scaleText = (progress + 50) / 100f;
                tvSize.setText((progress + 50) + "%");
                tvPreview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17 * scaleText);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The listener is attached before this call so that it updates the preview; a stored scale
        // of 2.0 gives 200 - 50 = 150. The next line sets the label again because an unchanged
        // progress fires no change callback.
        sbSize.setProgress((int) (100 * scaleText) - 50);
        tvSize.setText((sbSize.getProgress() + 50) + "%");
        btnApply.setOnClickListener(v -> MyAdmobController.showAdsBreak(activity, new ApplyFontCallback(this)));
        // The presets go through the same listener: 30 + 50 gives 80%, and the others give 100%,
        // 150%, 220% and 300%.
        view.findViewById(R.id.tv_80).setOnClickListener(v -> sbSize.setProgress(30));
        view.findViewById(R.id.tv_100).setOnClickListener(v -> sbSize.setProgress(50));
        view.findViewById(R.id.tv_150).setOnClickListener(v -> sbSize.setProgress(100));
        view.findViewById(R.id.tv_220).setOnClickListener(v -> sbSize.setProgress(170));
        view.findViewById(R.id.tv_300).setOnClickListener(v -> sbSize.setProgress(250));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reread on every resume, so when the screen comes back an unapplied slider position is
        // replaced by the stored scale.
        scaleText = Utils.getFontScale();

        ////// Update UI text
        setup();
        activity.updateTextViewTitleScale();
    }

    private void initView() {
        tvPreview = view.findViewById(R.id.tv_preview);
        tvSize = view.findViewById(R.id.tv_size);
        sbSize = view.findViewById(R.id.sb_size);
        btnApply = view.findViewById(R.id.bt_apply);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_custom_font;
    }
}
