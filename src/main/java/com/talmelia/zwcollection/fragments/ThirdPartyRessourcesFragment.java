/*
 * Builds a static credits screen that lists weather icon sets, fonts and helper libraries, each
 * section in a dark card with themed text. onCreateView inflates the layout into rootView and then
 * calls loadThirdPartyCard, which styles the cards and section headings before filling each
 * section through loadIconSetContent, loadFontsContent and loadDashboardLibsContent in that order.
 * Every loader finds its views through rootView, so none of them can run before inflation has
 * finished. Link buttons send their clicks to openUrl, which passes the address to whichever
 * installed app can view it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmelia.themeengine.ThemeEngine;
import com.talmelia.zwcollection.R;
import com.talmelia.zwcollection.ThirdParty;

/**
 * Has no arguments or saved state of its own: all text, colours and links are set in code each
 * time the view is created, so a recreated view is filled again from scratch.
 */
public class ThirdPartyRessourcesFragment extends Fragment {
    /**
     * Set in onCreateView and read by every loader; a call to a loader while this is still null
     * would throw on the first findViewById.
     */
    View rootView;


    /**
     * The three cards get the same fixed background in loadThirdPartyCard, so a card added to the
     * layout needs its own lookup and colour call there.
     */
    CardView thirdPartyCard;
    CardView thirdPartyCard2;
    CardView thirdPartyCard3;
    LinearLayout thirdPartyCardLayout;

    /**
     * The numbered fields from here on come in groups of title, content and link button per icon
     * set; the digit must match the digit in the layout id used for the lookup.
     */
    TextView iconSetsTitle;
    TextView weatherIconsetTitle1;
    TextView weatherIconsetContent1;
    Button weatherIconsetButton1;
    TextView weatherIconsetTitle2;
    TextView weatherIconsetContent2;
    Button weatherIconsetButton2;
    TextView weatherIconsetTitle3;
    TextView weatherIconsetContent3;
    Button weatherIconsetButton3;
    TextView weatherIconsetTitle4;
    TextView weatherIconsetContent4;
    Button weatherIconsetButton4;

    /**
     * One line per credited font, each filled with a fixed string in loadFontsContent.
     */
    TextView fontsListTitle;
    TextView usedFont1;
    TextView usedFont2;
    TextView usedFont3;
    TextView usedFont4;
    TextView usedFont5;

    /**
     * Each library has a title, author, description and link, and they are filled in
     * loadDashboardLibsContent.
     */
    TextView dashboardLibsTitle;
    TextView libTitle1;
    TextView libAuthor1;
    TextView libDesc1;
    Button libUrl1;
    TextView libTitle2;
    TextView libAuthor2;
    TextView libDesc2;
    Button libUrl2;
    TextView libTitle3;
    TextView libAuthor3;
    TextView libDesc3;
    Button libUrl3;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Called by the fragment framework whenever the view is needed, so the loaders run again and
     * rebind every field on each recreation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; attaching it here would add it a second time.
        rootView = inflater.inflate(R.layout.fragment_third_party, container, false);
        // Must come after the inflate call, since it and every loader it calls read rootView.
        loadThirdPartyCard();
        return rootView;
    }


    /**
     * Styles the shared parts first and then fills the three sections, so a section loader can
     * assume its card is already coloured.
     */
    private void loadThirdPartyCard() {
        thirdPartyCard = (CardView) rootView.findViewById(R.id.about_card3);
        // parseColor with a six-digit hex string gives a fully opaque colour; the same value is
        // repeated for every card so they look the same.
        thirdPartyCard.setCardBackgroundColor(Color.parseColor("#424242"));

        thirdPartyCard2 = (CardView) rootView.findViewById(R.id.about_card4);
        thirdPartyCard2.setCardBackgroundColor(Color.parseColor("#424242"));

        thirdPartyCard3 = (CardView) rootView.findViewById(R.id.about_card5);
        thirdPartyCard3.setCardBackgroundColor(Color.parseColor("#424242"));

        thirdPartyCardLayout = (LinearLayout) rootView.findViewById(R.id.about_card3_layout);

        iconSetsTitle = (TextView) rootView.findViewById(R.id.about_card3_icon_sets_title);
        iconSetsTitle.setText(R.string.third_party_weather_intro);
        // Passing DEFAULT with the ITALIC style lets the platform pick or synthesise an italic
        // face instead of requiring a separate italic font file.
        iconSetsTitle.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
        iconSetsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        fontsListTitle = (TextView) rootView.findViewById(R.id.about_card3_fonts_title);
        fontsListTitle.setText(R.string.third_party_font_intro);
        fontsListTitle.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
        fontsListTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        dashboardLibsTitle = (TextView) rootView.findViewById(R.id.about_card3_dashboard_libs_title);
        dashboardLibsTitle.setText(R.string.third_party_dashboard_libs_intro);
        dashboardLibsTitle.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
        dashboardLibsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        // The three calls touch separate views, so their order only affects the order in which the
        // sections are filled, not the result.
        loadIconSetContent();
        loadFontsContent();
        loadDashboardLibsContent();
    }

    /**
     * Fills four icon-set blocks that follow one pattern: a bold accent-coloured title, white body
     * text, and a link button that is either wired to openUrl or hidden.
     */
    private void loadIconSetContent() {
        //Flat Icons
        weatherIconsetTitle1 = (TextView) rootView.findViewById(R.id.icon_set_title_1);
        // The accent colour is read at the moment the view is built, so a theme change shows up
        // only after the view is created again.
        weatherIconsetTitle1.setTextColor(ThemeEngine.Color.accent());
        weatherIconsetTitle1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        weatherIconsetTitle1.setTypeface(Typeface.DEFAULT_BOLD);
        weatherIconsetTitle1.setText("Flat Weather");

        weatherIconsetContent1 = (TextView) rootView.findViewById(R.id.icon_set_content_1);
        // White is fixed rather than themed, because the text sits on the dark card background set
        // in loadThirdPartyCard.
        weatherIconsetContent1.setTextColor(Color.WHITE);
        weatherIconsetContent1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        weatherIconsetContent1.setText("Flat and modern weather icons by Alex Brennan.");

        weatherIconsetButton1 = (Button) rootView.findViewById(R.id.icon_set_url_1);
        // Only this branch sets a listener and a label; without it the button keeps whatever text
        // the layout gives it and does nothing when tapped.
        if(!"https://plus.example/alexbrennan/".equals("")) {
            //Check if Google+ Profile exists
            weatherIconsetButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUrl("https://plus.example/alexbrennan/");
                }
            });
            weatherIconsetButton1.setText("Alex Brennan's Google+ Profile");
            weatherIconsetButton1.setTextColor(ThemeEngine.Color.accent());
        }else{
            // GONE removes the button from the layout entirely, so no empty gap is left under the
            // description the way INVISIBLE would leave one.
            weatherIconsetButton1.setVisibility(View.GONE);
        }





        //Fluent Icons
        weatherIconsetTitle2 = (TextView) rootView.findViewById(R.id.icon_set_title_2);
        // Same pattern as the first block, except that the accent colour is set after the text
        // instead of before; the result is the same either way.
        weatherIconsetTitle2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        weatherIconsetTitle2.setTypeface(Typeface.DEFAULT_BOLD);
        weatherIconsetTitle2.setText("Fluent Weather");
        weatherIconsetTitle2.setTextColor(ThemeEngine.Color.accent());

        weatherIconsetContent2 = (TextView) rootView.findViewById(R.id.icon_set_content_2);
        weatherIconsetContent2.setTextColor(Color.WHITE);
        weatherIconsetContent2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        weatherIconsetContent2.setText("Fluent Weather Iconset made by Jordan Pike.");

        weatherIconsetButton2 = (Button) rootView.findViewById(R.id.icon_set_url_2);
        // This block and the fourth one open the same address, so a change to that link has to be
        // made in both places.
        if(!"https://plus.example/jordanpike/".equals("")) {
            //Check if Google+ Profile exists
            weatherIconsetButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUrl("https://plus.example/jordanpike/");
                }
            });
            weatherIconsetButton2.setText("Jordan Pike's Google+ Profile");
            weatherIconsetButton2.setTextColor(ThemeEngine.Color.accent());
        }else{
            weatherIconsetButton2.setVisibility(View.GONE);
        }





        //MatWeather
        weatherIconsetTitle3 = (TextView) rootView.findViewById(R.id.icon_set_title_3);
        // Third block, built with the same lookup, styling and button steps as the two before it.
        weatherIconsetTitle3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        weatherIconsetTitle3.setTypeface(Typeface.DEFAULT_BOLD);
        weatherIconsetTitle3.setText("MatWeather");
        weatherIconsetTitle3.setTextColor(ThemeEngine.Color.accent());

        weatherIconsetContent3 = (TextView) rootView.findViewById(R.id.icon_set_content_3);
        weatherIconsetContent3.setTextColor(Color.WHITE);
        weatherIconsetContent3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        weatherIconsetContent3.setText("Clean, Simple and Material Designed Weather Iconset By Sam Okoro.");

        weatherIconsetButton3 = (Button) rootView.findViewById(R.id.icon_set_url_3);
        if(!"https://plus.example/samokoro/".equals("")) {
            //Check if Google+ Profile exists
            weatherIconsetButton3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUrl("https://plus.example/samokoro/");
                }
            });
            weatherIconsetButton3.setText("Sam Okoro's Google+ Profile");
            weatherIconsetButton3.setTextColor(ThemeEngine.Color.accent());
        }else{
            weatherIconsetButton3.setVisibility(View.GONE);
        }





        //Polygonal Weather
        weatherIconsetTitle4 = (TextView) rootView.findViewById(R.id.icon_set_title_4);
        // Fourth block; its button label and link match the second block because both sets are
        // credited to the same person.
        weatherIconsetTitle4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        weatherIconsetTitle4.setTypeface(Typeface.DEFAULT_BOLD);
        weatherIconsetTitle4.setText("Polygonal Weather");
        weatherIconsetTitle4.setTextColor(ThemeEngine.Color.accent());

        weatherIconsetContent4 = (TextView) rootView.findViewById(R.id.icon_set_content_4);
        weatherIconsetContent4.setTextColor(Color.WHITE);
        weatherIconsetContent4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        weatherIconsetContent4.setText("Polygonal Weather Iconset made by Jordan Pike.");

        weatherIconsetButton4 = (Button) rootView.findViewById(R.id.icon_set_url_4);
        if(!"https://plus.example/jordanpike/".equals("")) {
            //Check if Google+ Profile exists
            weatherIconsetButton4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUrl("https://plus.example/jordanpike/");
                }
            });
            weatherIconsetButton4.setText("Jordan Pike's Google+ Profile");
            weatherIconsetButton4.setTextColor(ThemeEngine.Color.accent());
        }else{
            weatherIconsetButton4.setVisibility(View.GONE);
        }

    }

    /**
     * Fills five plain white lines, one per font; the dash at the start of each string is what
     * makes the list look bulleted, as no bullet styling is applied.
     */
    private void loadFontsContent() {
        usedFont1 = (TextView) rootView.findViewById(R.id.font1);
        usedFont1.setText("- Manbow Clear (by Lee Hartwell)");
        usedFont1.setTextColor(Color.WHITE);
        // Each line uses 16 SP, the same size as the icon-set descriptions, so every body text in
        // the screen matches.
        usedFont1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        usedFont2 = (TextView) rootView.findViewById(R.id.font2);
        usedFont2.setText("- Material Icons Font (by Google)");
        usedFont2.setTextColor(Color.WHITE);
        usedFont2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        usedFont3 = (TextView) rootView.findViewById(R.id.font3);
        usedFont3.setText("- Vivaldi (by ~)");
        usedFont3.setTextColor(Color.WHITE);
        usedFont3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        usedFont4 = (TextView) rootView.findViewById(R.id.font4);
        usedFont4.setText("- Product Sans (by Google)");
        usedFont4.setTextColor(Color.WHITE);
        usedFont4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        usedFont5 = (TextView) rootView.findViewById(R.id.font5);
        usedFont5.setText("- Roboto (by Google)");
        usedFont5.setTextColor(Color.WHITE);
        usedFont5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    /**
     * Fills three library blocks; unlike the icon sets, each link button here is always wired, and
     * no branch hides it.
     */
    private void loadDashboardLibsContent() {
        libTitle1 = (TextView) rootView.findViewById(R.id.lib_title_1);
        libTitle1.setText("Material Dialogs");
        libTitle1.setTextColor(ThemeEngine.Color.accent());
        libTitle1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        libTitle1.setTypeface(Typeface.DEFAULT_BOLD);

        libAuthor1 = (TextView) rootView.findViewById(R.id.lib_author_1);
        // The author and licence text comes from ThirdParty.Libraries, looked up by the same
        // string that is shown as the title, so renaming a title in one place but not the other
        // would change the key.
        libAuthor1.setText(ThirdParty.Libraries.getAuthorAndLicense("Material Dialogs"));
        libAuthor1.setTextColor(Color.WHITE);
        // Italic at 14 SP sets the author line apart from the bold 18 SP title above it and the 16
        // SP description below it.
        libAuthor1.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
        libAuthor1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        libDesc1 = (TextView) rootView.findViewById(R.id.lib_desc_1);
        libDesc1.setText("Material Dialogs is a beautiful, easy-to-use, and customizable dialogs API, enabling you to use Material designed dialogs down to API 8.");
        libDesc1.setTextColor(Color.WHITE);
        libDesc1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        libUrl1 = (Button) rootView.findViewById(R.id.lib_url_1);
        libUrl1.setText("View on Github");
        libUrl1.setTextColor(ThemeEngine.Color.accent());
        // Clicking runs openUrl with this library's address; no check is done here, so any failure
        // to open it comes from openUrl.
        libUrl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl("https://code.example/dialogs-dev/material-dialogs/");
            }
        });







        libTitle2 = (TextView) rootView.findViewById(R.id.lib_title_2);
        libTitle2.setText("Paper");
        libTitle2.setTextColor(ThemeEngine.Color.accent());
        libTitle2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        libTitle2.setTypeface(Typeface.DEFAULT_BOLD);

        libAuthor2 = (TextView) rootView.findViewById(R.id.lib_author_2);
        // Looked up with the key that matches this block's title, following the same rule as the
        // first library.
        libAuthor2.setText(ThirdParty.Libraries.getAuthorAndLicense("Paper"));
        libAuthor2.setTextColor(Color.WHITE);
        libAuthor2.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
        libAuthor2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        libDesc2 = (TextView) rootView.findViewById(R.id.lib_desc_2);
        libDesc2.setText("Paper is a fast NoSQL data storage for Android that lets you save and restore Java objects by using efficient Kryo serialization and handling data structure changes automatically.");
        libDesc2.setTextColor(Color.WHITE);
        libDesc2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        libUrl2 = (Button) rootView.findViewById(R.id.lib_url_2);
        libUrl2.setText("View on Github");
        libUrl2.setTextColor(ThemeEngine.Color.accent());
        libUrl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl("https://code.example/paper-dev/Paper/");
            }
        });

        libTitle3 = (TextView) rootView.findViewById(R.id.lib_title_3);
        libTitle3.setText("SimpleThemeEngine");
        libTitle3.setTextColor(ThemeEngine.Color.accent());
        libTitle3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        libTitle3.setTypeface(Typeface.DEFAULT_BOLD);

        libAuthor3 = (TextView) rootView.findViewById(R.id.lib_author_3);
        // Third lookup, keyed on the title shown just above it.
        libAuthor3.setText(ThirdParty.Libraries.getAuthorAndLicense("SimpleThemeEngine"));
        libAuthor3.setTextColor(Color.WHITE);
        libAuthor3.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
        libAuthor3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        libDesc3 = (TextView) rootView.findViewById(R.id.lib_desc_3);
        libDesc3.setText("SimpleThemeEngine is an Android library that allows you to change your application's theme and color scheme during runtime without having to restart your application - down to API 7.");
        libDesc3.setTextColor(Color.WHITE);
        libDesc3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        libUrl3 = (Button) rootView.findViewById(R.id.lib_url_3);
        libUrl3.setText("View on Github");
        libUrl3.setTextColor(ThemeEngine.Color.accent());
        // Last link in the screen; it follows the same listener pattern as the two library buttons
        // before it.
        libUrl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl("https://code.example/theme-dev/SimpleThemeEngine");
            }
        });
    }




    /**
     * Shared by every link button in this fragment; it takes a full address string and leaves the
     * choice of app to the system.
     */
    private void openUrl(String url) {
        // ACTION_VIEW with no component set lets the system resolve a matching app, such as a
        // browser for an https address.
        Intent web = new Intent(Intent.ACTION_VIEW);
        // Uri.parse does not check the string; a malformed address is only noticed when an app
        // tries to handle it.
        web.setData(Uri.parse(url));
        // startActivity throws ActivityNotFoundException when no installed app can handle the
        // intent, and nothing here catches it.
        startActivity(web);
    }
}
