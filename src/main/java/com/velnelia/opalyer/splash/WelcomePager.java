/*
 * Builds one welcome page in code: a centred vertical layout with the page's text and, on the last
 * page only, an enter button. newInstance stores the text and the last flag in the fragment's
 * arguments, and onCreateView reads them back. The button saves "0" as the guidance flag, which
 * makes SplashLoader.isFirstRun return false from then on, and then calls onAdvFinished on the
 * splash screen.
 */
package com.velnelia.opalyer.splash;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.SplashActivity;

/**
 * One page of the first-run welcome; the last one has the button that enters the app, after
 * which the welcome is not shown again.
 */
public class WelcomePager extends Fragment {

    /**
     * The values go into the arguments rather than into fields, so they survive when the system
     * recreates the fragment.
     */
    public static WelcomePager newInstance(String text, boolean last) {
        WelcomePager pager = new WelcomePager();
        Bundle args = new Bundle();
        args.putString("text", text);
        args.putBoolean("last", last);
        pager.setArguments(args);
        return pager;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        TextView text = new TextView(getContext());
        text.setText(getArguments().getString("text"));
        page.addView(text);
        if (getArguments().getBoolean("last")) {
            Button enter = new Button(getContext());
            enter.setText(R.string.enter_in);
            // The cast to SplashActivity means this page works only inside that screen.
            enter.setOnClickListener(v -> {
                SplashActivity.saveGuidance("0");
                ((SplashActivity) getActivity()).onAdvFinished();
            });
            page.addView(enter);
        }
        return page;
    }
}
