/*
 * Shows a list of MyAppSocial entries as tappable rows with a name and an icon, inflated from
 * item_quick_social. Taps go to the abstract OnSocialClick with the holder's current adapter
 * position and the entry at that position in whichever list is held when the tap happens.
 * setMyAppSocials swaps the whole list and rebinds every row.
 */
package com.ellenex.bigfont.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellenex.bigfont.R;
import com.ellenex.bigfont.models.MyAppSocial;

import java.util.ArrayList;

public abstract class QuickSocialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied; getItemCount, binding and every click read the list that is
     * current at that moment.
     */
    private ArrayList<MyAppSocial> myAppSocials;

    public abstract void OnSocialClick(int position, MyAppSocial myAppSocial);

    public QuickSocialAdapter(Context context, ArrayList<MyAppSocial> myAppSocials) {
        this.context = context;
        this.myAppSocials = myAppSocials;
    }

    public void setMyAppSocials(ArrayList<MyAppSocial> myAppSocials) {
        this.myAppSocials = myAppSocials;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_quick_social, parent, false);
        return new SocialHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SocialHolder socialHolder = (SocialHolder) holder;
        MyAppSocial myAppSocial = myAppSocials.get(position);

        socialHolder.tvSocialName.setText(myAppSocial.getName());
        socialHolder.imgSocialIcon.setImageResource(myAppSocial.getIcon());
    }

    @Override
    public int getItemCount() {
        return myAppSocials.size();
    }

    class SocialHolder extends RecyclerView.ViewHolder{
        private ImageView imgSocialIcon;
        private TextView tvSocialName;

        SocialHolder(View view){
            super(view);
            imgSocialIcon = view.findViewById(R.id.img_social_icon);
            tvSocialName = view.findViewById(R.id.tv_social_name);

            // The position is read when the tap happens, not when the holder is built, so a
            // recycled holder reports the row it now shows.
            view.setOnClickListener(v -> QuickSocialAdapter.this.OnSocialClick(getAdapterPosition(), myAppSocials.get(getAdapterPosition())));
        }
    }

}
