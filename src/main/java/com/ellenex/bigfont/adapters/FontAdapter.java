/*
 * Lists nine font-scale factors as rows, each previewing two text sizes scaled by its factor and
 * offering a button to pick that factor. Binding compares each factor with Utils.getFontScale() to
 * mark the current row, and any other row's button passes its position and factor to onItemClick,
 * which a subclass supplies.
 */
package com.ellenex.bigfont.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellenex.bigfont.R;
import com.ellenex.bigfont.utils.Utils;

public abstract class FontAdapter extends RecyclerView.Adapter<FontAdapter.ViewHolder> {

    private final Context context;
    /**
     * Scale factors, one per row in order; the row count is this array's length, and the factor 1
     * gets the default label.
     */
    private final float[] sizes = {1, 1.2f, 1.4f, 1.6f ,1.8f, 2, 2.2f, 2.4f, 2.6f};

    public abstract void onItemClick(int position, float fontSize);

    public FontAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_font, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both previews scale from bases of 17 and 14 dip, so the factor 2 at position 5 gives 34
        // and 28 dip, and the size label is drawn at the larger size.
        float size1 = sizes[position] * 17;
        float size2 = sizes[position] * 14;
        holder.tvPreview1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size1);
        holder.tvFontSize.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size1);
        holder.tvPreview2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size2);
        // The factor shows as a whole percentage, so 2 reads "200% " and 1 reads "100% (Default)".
        String value = (int)(sizes[position] * 100)+"% ";
        if(sizes[position] == 1)
            value += "(Default)";
        holder.tvFontSize.setText(value);

        // Holders are recycled, so each branch sets text, listener and background anew; clearing
        // the listener on the current row stops a reused holder's old listener from firing.
        if (sizes[position] == Utils.getFontScale()) {
            holder.btApply.setText(context.getString(R.string.current));
            holder.btApply.setOnClickListener(null);
            holder.btApply.setBackgroundResource(R.drawable.bg_custom3);
        } else {
            holder.btApply.setText(context.getString(R.string.apply_now));
            holder.btApply.setOnClickListener(v -> onItemClick(position, sizes[position]));
            holder.btApply.setBackgroundResource(R.drawable.bg_custom2);
        }
    }

    @Override
    public int getItemCount() {
        return sizes.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvFontSize;
        private final TextView tvPreview1;
        private final TextView tvPreview2;
        private final Button btApply;

        public ViewHolder(View itemView) {
            super(itemView);
            tvFontSize = itemView.findViewById(R.id.tv_font_size);
            tvPreview1 = itemView.findViewById(R.id.tv_preview_1);
            tvPreview2 = itemView.findViewById(R.id.tv_preview_2);
            btApply = itemView.findViewById(R.id.bt_apply);
        }
    }

}
