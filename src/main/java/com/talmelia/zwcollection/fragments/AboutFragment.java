/*
 * Builds the about screen by inflating a layout and styling one dark card with an accent-coloured
 * bold title, white body text and a hidden button. It also wires the round profile image to a
 * shake animation with a tap counter. All view lookups and styling happen inside onCreateView, so
 * the view fields hold nothing until the view has been created. The entry animations for the title
 * and the card start just before the root view is returned.
 */
package com.talmelia.zwcollection.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.talmelia.themeengine.ThemeEngine;
import com.talmelia.zwcollection.R;
import com.talmelia.zwcollection.utils.MLRoundedImageView;

public class AboutFragment extends Fragment {

    MLRoundedImageView aboutProfileImage;
    CardView aboutCard1;
    LinearLayout aboutCardContentLayout1;
    TextView aboutTitleText1, aboutContentText1;
    Button aboutButton1;
    /**
     * Counts taps on the profile image; the shown code only increments it and never resets it.
     */
    int punches = 0;

    public AboutFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself; passing true would add it twice.
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);
        aboutCard1 = (CardView) rootView.findViewById(R.id.about_card1);
        aboutCard1.setCardBackgroundColor(Color.parseColor("#424242"));
        aboutCardContentLayout1 = (LinearLayout) rootView.findViewById(R.id.about_card1_layout);

        aboutTitleText1 = (TextView) rootView.findViewById(R.id.about_card1_title);
        aboutTitleText1.setTextColor(ThemeEngine.Color.accent());
        aboutTitleText1.setText("About Sam Rivers");
        aboutTitleText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        aboutTitleText1.setTypeface(Typeface.DEFAULT_BOLD);

        aboutContentText1 = (TextView) rootView.findViewById(R.id.about_card1_content);
        aboutContentText1.setTextColor(Color.WHITE);
        aboutContentText1.setText("I'm a 19 years old developer from germany and currently I'm about to finish my apprenticeship as software developer. " +
                "I like hacking on stuff and love the awesome and powerful combination of hardware and software, especially on embedded devices.");
        aboutContentText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        aboutButton1 = (Button) rootView.findViewById(R.id.about_card1_button);
        aboutButton1.setTextColor(ThemeEngine.Color.accent());
        aboutButton1.setText(R.string.about_card_button_text);
        // The button is styled and then hidden with GONE, so it takes no space in the card's
        // layout.
        aboutButton1.setVisibility(View.GONE);

        aboutProfileImage = (MLRoundedImageView) rootView.findViewById(R.id.about_profile_image);
        aboutProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new 600 ms shake on the image itself.
                YoYo.with(Techniques.Shake).duration(600).playOn(aboutProfileImage);
                punches++;
                // Integer modulo makes the toast appear on the 5th, 10th and 15th tap and so on;
                // taps 1 to 4 and 6 to 9 only shake.
                if(punches % 5 == 0) Toast.makeText(getContext(), "Stop it, please :|", Toast.LENGTH_SHORT).show();
            }
        });

        // Both entry animations start in the same pass with a 1000 ms duration, so they overlap:
        // the title drops in from above while the card rises from below.
        YoYo.with(Techniques.BounceInDown).duration(1000).playOn(rootView.findViewById(R.id.fragment_about_title));
        YoYo.with(Techniques.BounceInUp).duration(1000).playOn(aboutCard1);

        return rootView;
    }
}
