/*
 * Lists every MyAppSocial with its icon, name, an open count from SocialHelper and a switch for
 * whether the app is shown. Toggling the switch updates both the entry and SocialHelper's stored
 * flag, then calls the abstract OnChange. Tapping a row calls OnSocialClick. Binding reads counts
 * and flags afresh for each row.
 */
package com.ellenex.bigfont.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellenex.bigfont.R;
import com.ellenex.bigfont.helper.SocialHelper;
import com.ellenex.bigfont.models.MyAppSocial;

import java.util.ArrayList;

public abstract class SocialAllAdapter extends RecyclerView.Adapter<SocialAllAdapter.ViewHolder> {

    private Context context;
    private ArrayList<MyAppSocial> socials;

    public abstract void OnSocialClick(int position, MyAppSocial myAppSocial);

    public abstract void OnChange();

    public SocialAllAdapter(Context context, ArrayList<MyAppSocial> socials) {
        this.context = context;
        this.socials = socials;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_social_all, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyAppSocial social = socials.get(position);

        holder.imgSocialIcon.setImageResource(social.getIcon());
        holder.tvSocialName.setText(social.getName());

        // Casting the icon background requires the row layout to give it a shape drawable; the
        // stroke is tinted per app, on a mutated copy so that rows don't share one stroke colour.
        GradientDrawable gradientDrawable = (GradientDrawable) holder.imgSocialIcon.getBackground().mutate();
        gradientDrawable.setStroke(2, social.getColor());

        // The open count is looked up in SocialHelper by app name at bind time, so a new count
        // appears once the row is rebound.
        int timeSocialOpen = SocialHelper.get().getTimeSocialOpen(social.getName());
        if(timeSocialOpen > 1)
            holder.tvTime.setText(timeSocialOpen+" times open");
        else
            holder.tvTime.setText(timeSocialOpen+" times open");
        // setChecked runs the holder's switch listener whenever it flips the state, as it can on a
        // recycled holder, so binding may also write the flag to SocialHelper and call OnChange.
        holder.swShow.setChecked(social.isShow());
    }

    @Override
    public int getItemCount() {
        return socials.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView imgSocialIcon;
        private TextView tvSocialName;
        private Switch swShow;
        private TextView tvTime;

        ViewHolder(View view){
            super(view);
            imgSocialIcon = view.findViewById(R.id.img_social_icon);
            tvSocialName = view.findViewById(R.id.tv_social_name);
            swShow = view.findViewById(R.id.sw_show);
            tvTime = view.findViewById(R.id.tv_social_time_open);

            // The handler finds its entry by the holder's current position, keeps the in-memory
            // flag and SocialHelper's copy in step, and only then tells the owner through
            // OnChange.
            swShow.setOnCheckedChangeListener((buttonView, isChecked) -> {
                MyAppSocial socialApp = socials.get(getAdapterPosition());
                socialApp.setShow(isChecked);

                SocialHelper.get().setSocialAppShow(socialApp.getName(), isChecked);
                OnChange();
            });

            // Row taps pass the current position and its entry, looked up the same way as in the
            // switch handler.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SocialAllAdapter.this.OnSocialClick(getAdapterPosition(), socials.get(getAdapterPosition()));
                }
            });
        }
    }

}
