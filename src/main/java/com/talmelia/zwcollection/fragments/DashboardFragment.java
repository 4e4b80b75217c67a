/*
 * Builds the dashboard screen. onCreateView inflates the layout into rootView, and then the two
 * card loaders look up and style the intro and thanks cards. Only after both loaders have run are
 * the icon, title texts and cards animated. The loaders read rootView and assign the card fields,
 * so they must run after inflation and before the animation calls that use those fields. The link
 * buttons share openUrl, and the install button delegates to a static installer held by
 * DashboardActivity.
 */
package com.talmelia.zwcollection.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.talmelia.themeengine.ThemeEngine;
import com.talmelia.zwcollection.DashboardActivity;
import com.talmelia.zwcollection.R;

public class DashboardFragment extends Fragment {

    View rootView;
    ImageView appIconImage;
    CardView introCard, specialThanksCard;
    LinearLayout introCardContentLayout, specialThanksCardLayout;
    TextView introTitleText, introContentText, specialThanksTitle, specialThanksContent;
    Button vukasinProfileButton, mosGithubButton, mosPlayStoreButton, installFontsButton;

    public DashboardFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because the private loaders find their views through it rather than
        // taking it as a parameter.
        rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);

        // Order matters: these calls assign introCard and specialThanksCard, which the FadeInDown
        // calls below read; running the animations first would hand them unset fields.
        loadIntroCard();

        loadSpecialThanksCard();

        appIconImage = (ImageView) rootView.findViewById(R.id.dashboard_img);

        // The icon bounces in over 1400 ms, the title and author fade in over 1200 ms and the
        // cards slide down over 1000 ms; all start in the same pass, so they overlap instead of
        // playing in sequence.
        YoYo.with(Techniques.BounceInDown).duration(1400).playOn(appIconImage);
        YoYo.with(Techniques.FadeIn).duration(1200).playOn(rootView.findViewById(R.id.fragment_dashboard_app_title));
        YoYo.with(Techniques.FadeIn).duration(1200).playOn(rootView.findViewById(R.id.fragment_dashboard_app_author));
        YoYo.with(Techniques.FadeInDown).duration(1000).playOn(introCard);
        YoYo.with(Techniques.FadeInDown).duration(1000).playOn(specialThanksCard);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Styles the intro card with a dark background, an 18sp bold accent title and 16sp white body
     * text, and wires the install-fonts button in the accent colour.
     */
    private void loadIntroCard() {
        introCard = (CardView) rootView.findViewById(R.id.intro_card);
        introCard.setCardBackgroundColor(Color.parseColor("#424242"));
        introCardContentLayout = (LinearLayout) rootView.findViewById(R.id.intro_card_content_layout);

        introTitleText = (TextView) rootView.findViewById(R.id.intro_card_title_text);
        introTitleText.setText(R.string.info_card_title);
        introTitleText.setTextColor(ThemeEngine.Color.accent());
        introTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        introTitleText.setTypeface(Typeface.DEFAULT_BOLD);

        introContentText = (TextView) rootView.findViewById(R.id.intro_card_content_text);
        introContentText.setText(R.string.info_card_content);
        introContentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        introContentText.setTextColor(Color.WHITE);

        installFontsButton = (Button) rootView.findViewById(R.id.install_fonts_button);
        installFontsButton.setText(R.string.install_missing_fonts);
        installFontsButton.setTextColor(ThemeEngine.Color.accent());
        installFontsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reaches the installer through a static field on DashboardActivity, so that field
                // must already be set when the button is tapped.
                DashboardActivity.fontInstaller.installFonts();
            }
        });
    }

    /**
     * Applies the same styling pattern as the intro card to the about_card2 views; each of its
     * three buttons opens a fixed web address through openUrl.
     */
    private void loadSpecialThanksCard() {
        specialThanksCard = (CardView) rootView.findViewById(R.id.about_card2);
        specialThanksCard.setCardBackgroundColor(Color.parseColor("#424242"));
        specialThanksCardLayout = (LinearLayout) rootView.findViewById(R.id.about_card2_layout);

        specialThanksTitle = (TextView) rootView.findViewById(R.id.about_card2_title);
        specialThanksTitle.setText(R.string.special_thx_card_mos_title);
        specialThanksTitle.setTextColor(ThemeEngine.Color.accent());
        specialThanksTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        specialThanksTitle.setTypeface(Typeface.DEFAULT_BOLD);

        specialThanksContent = (TextView) rootView.findViewById(R.id.about_card2_content);
        specialThanksContent.setText(R.string.special_thx_card_mos_content);
        specialThanksContent.setTextColor(Color.WHITE);
        specialThanksContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        mosPlayStoreButton = (Button) rootView.findViewById(R.id.about_card2_button_mosps);
        mosPlayStoreButton.setText(R.string.special_thx_card_mos_ps_link);
        mosPlayStoreButton.setTextColor(ThemeEngine.Color.accent());
        mosPlayStoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl("https://play.google.com/store/apps/details?id=org.materialos.icons");
            }
        });

        mosGithubButton = (Button) rootView.findViewById(R.id.about_card2_button_mosgit);
        mosGithubButton.setText(R.string.special_thx_card_mos_git_link);
        mosGithubButton.setTextColor(ThemeEngine.Color.accent());
        mosGithubButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl("https://github.com/materialos/");
            }
        });

        vukasinProfileButton = (Button) rootView.findViewById(R.id.about_card2_button_vap);
        vukasinProfileButton.setText(R.string.special_thx_card_va_profile_link);
        vukasinProfileButton.setTextColor(ThemeEngine.Color.accent());
        vukasinProfileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl("https://profiles.example/+SampleDesigner");
            }
        });
    }

    /**
     * Sends an implicit ACTION_VIEW intent so the system picks an app that can show the address;
     * if no app handles it, startActivity throws ActivityNotFoundException to the click handler.
     */
    private void openUrl(String url) {
        Intent web = new Intent(Intent.ACTION_VIEW);
        web.setData(Uri.parse(url));
        startActivity(web);
    }

}
