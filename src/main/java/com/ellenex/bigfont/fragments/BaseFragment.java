/*
 * Shared base for the app's screens. Each subclass supplies a layout; the base inflates it, wires
 * an optional back button to pop the back stack, and reports the screen's class name to the
 * tracker on every resume. The static helpers add a fragment over the main or social container
 * with a slide animation. The fragment is tagged and back-stacked under its class name, and the
 * add is skipped when a fragment with that tag is already present, so these helpers add at most
 * one instance per class.
 */
package com.ellenex.bigfont.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ellenex.bigfont.App;
import com.ellenex.bigfont.R;
import com.ellenex.bigfont.activities.MainActivity;

public abstract class BaseFragment extends Fragment {

    protected MainActivity activity;
    protected View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host is assumed to be MainActivity, and the cast throws ClassCastException for any
        // other activity. It is set in onCreate, so subclasses can use it from onCreateView
        // onward.
        activity = (MainActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in view so subclasses can look up their widgets in later callbacks; attachToRoot is
        // false because the fragment manager attaches the view itself.
        view = inflater.inflate(getLayoutId(), container, false);
        View btnBack = view.findViewById(R.id.bt_back);
        // Layouts without bt_back get no back handler.
        if (btnBack != null)
            btnBack.setOnClickListener(view -> activity.getSupportFragmentManager().popBackStack());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        App.get().sendTracker(getClass().getSimpleName());
    }

    protected abstract int getLayoutId();

    /**
     * Add screen from bottom to top
     * auto check contains
     */
    public static void addBottomToTop(AppCompatActivity activity, Fragment fragment) {
        // The class name is the tag, so a second call for the same screen class does nothing while
        // the first instance is still added.
        if (activity.getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null) {
            addBottomToTop(activity, fragment, fragment.getClass().getName());
        }
    }

    /**
     * Add screen from start to end
     * auto check contains
     */
    public static void addStartToEnd(AppCompatActivity activity, Fragment fragment) {
        if (activity.getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null) {
            addFragmentStartToEnd(activity, fragment, fragment.getClass().getName());
        }
    }

    /**
     * Add screen from start to end into the social container
     * auto check contains
     */
    public static void addStartToEnd2(AppCompatActivity activity, Fragment fragment) {
        if (activity.getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null) {
            addFragmentStartToEnd2(activity, fragment, fragment.getClass().getName());
        }
    }

    /**
     * Add screen from bottom to top
     *
     * @param fragment Screen
     * @param tag      name
     */
    private static void addBottomToTop(AppCompatActivity activity, Fragment fragment, String tag) {
        // Back-stacked under the same tag, so back pops it with the matching out animation;
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(tag)
                .setCustomAnimations(R.anim.in_bottom, R.anim.out_bottom, R.anim.in_bottom, R.anim.out_bottom)
                .add(R.id.main, fragment, tag)
                .commitAllowingStateLoss();
    }

    private static void addFragmentStartToEnd(AppCompatActivity activity, Fragment fragment, String tag) {
        activity.getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(tag)
                .setCustomAnimations(R.anim.anim_in, R.anim.anim_out, R.anim.anim_in, R.anim.anim_out)
                .add(R.id.main, fragment, tag)
                .commitAllowingStateLoss();
    }

    private static void addFragmentStartToEnd2(AppCompatActivity activity, Fragment fragment, String tag) {
        activity.getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(tag)
                .setCustomAnimations(R.anim.anim_in, R.anim.anim_out, R.anim.anim_in, R.anim.anim_out)
                .add(R.id.main_social, fragment, tag)
                .commitAllowingStateLoss();
    }
}
