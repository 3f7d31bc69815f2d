/*
 * Shows one of two fixed legal texts, chosen by the "policy" string extra of the launching intent.
 * The extra becomes the heading, and a case-insensitive match on "Terms and Conditions" picks the
 * terms text; every other value shows the privacy text. Everything is built once in onCreate: the
 * layout is set, the views are looked up, Glide starts loading the background asynchronously,
 * listeners are attached to the arrow image, and then both text views are filled. The Back key
 * closes the screen directly with a slide-down transition instead of the default exit animation.
 */
package com.cx.preregmaster;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.prereg.ui.callbacks.PrivacyBackClickListener;
import app.prereg.ui.callbacks.PrivacyBackHandler;
import app.prereg.ui.callbacks.SubscriptionActivity;
import com.bumptech.glide.Glide;

/**
 * A single screen whose only state is its two text views; the text is chosen once per onCreate
 * from the intent that started it.
 */
public class PrivacyPage extends SubscriptionActivity {

    /**
     * Public and assigned in onCreate, so it is null until onCreate has run; it shows the policy
     * extra exactly as received.
     */
    public TextView headingTV;
    /**
     * Holds the long body text; onCreate replaces its whole content with one of the two literals
     * below.
     */
    public TextView detailTV;

    /**
     * Replaces the default Back handling: super.onBackPressed() is not called, so closing goes
     * through the finish() here, and the custom slide-down takes the place of the system's default
     * exit animation.
     */
    @Override
    public void onBackPressed() {
        finish();
        // A pending transition only applies to the finish or start it follows, so it must stay
        // after finish(). The "nothing" animation keeps the screen underneath still while this page
        // slides down.
        overridePendingTransition(R.anim.nothing, R.anim.bottom_down);
    }

    /**
     * Builds the whole screen in one pass and reads the intent's "policy" extra twice, once for
     * the heading and once to choose the body.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        // Must run first: Android requires the superclass onCreate before the activity is used,
        // and any setup SubscriptionActivity does there happens before this screen's views exist.
        super.onCreate(savedInstanceState);

        // Inflating the layout must come before every findViewById below; without it the lookups
        // return null and the later setText calls fail.
        setContentView(R.layout.activity_privacy);

        // The casts assume the heading and detail ids are TextViews in activity_privacy; a
        // different view type under either id throws ClassCastException at launch.
        headingTV = (TextView) findViewById(R.id.heading);
        detailTV  = (TextView) findViewById(R.id.detail);

        // The background is loaded through Glide rather than set directly, so decoding happens off
        // the main thread and the image appears once it is ready, after onCreate has returned.
        ImageView background = (ImageView) findViewById(R.id.drag_view_background);
        // Using the application context ties this request to the app rather than to this activity,
        // so Glide does not pause or cancel it when the activity stops or is destroyed.
        Glide.with(getApplicationContext()).load(R.drawable.background_screen)
                .into(background);
        // The arrow is kept only as a local; after onCreate it is reachable only through the
        // listeners attached to it.
        ImageView arrowDown = (ImageView) findViewById(R.id.arrow_down);

        // The touch handler receives this activity in both constructor parameters. Android
        // delivers touch events to this listener before any click is recognised, so if it returns
        // true for an event, the click listener set below is not triggered for that gesture.
        arrowDown.setOnTouchListener(new PrivacyBackHandler(PrivacyPage.this, PrivacyPage.this));

        // Click listener on the same arrow; it also receives this activity, so whatever it does
        // acts on this screen.
        arrowDown.setOnClickListener(new PrivacyBackClickListener(PrivacyPage.this));

        // The heading is the extra exactly as sent, including its case: "terms and conditions" is
        // shown in lower case even though it still selects the terms text below.
        headingTV.setText(getIntent().getStringExtra("policy"));

        // Precondition: the launching intent must carry the "policy" string extra, because it is
        // dereferenced here without a check and a missing extra throws NullPointerException. The
        // comparison ignores case, so "TERMS AND CONDITIONS" takes this branch, while any other
        // text, such as "Privacy Policy", falls through to the else branch.
        if (getIntent().getStringExtra("policy").equalsIgnoreCase("Terms and Conditions")) {
            // The terms text is a single literal joined with +. Each \n starts a new line in the
            // TextView, so section headings and "* " bullet items each sit on their own line. No
            // markup is parsed; the characters are shown as written.
            detailTV.setText("This mobile application (the “App”) is made available by Sample Study Foundation, a company limited by guarantee and registered in England and Wales with number 0000000 and with registered address Example House 2nd Floor (Room 100), Example Street, London, England AB1 2CD (“Sample Study”, “us”, “we” or “our”). Our Registered Charity Numbers are 0000000 and SC000000.\n" +
                    "You, the user of the App, confirm your acceptance of these App terms of use (“App Terms”). If you do not agree to these App Terms, you must immediately uninstall the App and discontinue its use. These App Terms should be read alongside our Privacy Policy and Cookie Policy.\n" +
                    "General Terms\n" +
                    "App and Related Terms\n" +
                    "Depending on the version of the Application you have downloaded, these App Terms incorporate Apple’s or Google Android’s terms and conditions and privacy policies (“Platform Terms”). If there is any conflict between these App Terms and the Platform Terms then these App Terms will prevail.\n" +
                    "We may from time to time vary these App Terms. Please check these App Terms regularly to ensure you are aware of any variations made by us. If you continue to use this App, you are deemed to have accepted such variations. If you do not agree to such variations, you should not use the App.\n" +
                    "Use of the App\n" +
                    "You must be at least 18 years of age and resident in the UK to use the App.\n" +
                    "Sample Study hereby grants you a non-exclusive, non-transferable, revocable licence to use the App for your personal, non-commercial use and only on an Apple or Android device (“Device”) as permitted by the applicable Platform Terms and in accordance with these App Terms (“User Licence”). All other rights in the App are reserved by Sample Study.\n" +
                    "In the event of your breach of these App Terms we will be entitled to terminate the User Licence immediately.\n" +
                    "You acknowledge that your agreement with your mobile network provider (“Mobile Provider”) will apply to your use of the App. You acknowledge that you may be charged by the Mobile Provider for data services while using certain features of the App or any such third party charges as may arise and you accept responsibility for such charges. If you are not the bill payer for the Device being used to access the App, you will be assumed to have received permission from the bill payer for using the App.\n" +
                    "You acknowledge that where you use services provided by Apple or Google (or any other third parties) in connection with your use of the App, you will be subject to Apple’s, Google’s (or the applicable third party’s) terms and conditions and privacy policy and you should ensure that you have read such terms.\n" +
                    "Intellectual Property\n" +
                    "The Sample Study name and logo, and other Sample Study Foundation trademarks, service marks, graphics and logos used in connection with the App are trademarks of Sample Study (collectively “Sample Study Trademarks”). Other trademarks, service marks, graphics and logos used in connection with the App are the trademarks of their respective owners (collectively “Third Party Trademarks”). The Sample Study Trademarks and Third Party Trademarks may not be copied, imitated or used, in whole or in part, without the prior written permission of Sample Study or the applicable trademark holder. The App and the content featured in the App are protected by copyright, trademark, patent and other intellectual property and proprietary rights which are reserved to Sample Study and its licensors.\n" +
                    "Prohibited Uses\n" +
                    "You agree not to use the App in any way that:\n" +
                    "* is unlawful, illegal or unauthorised;\n" +
                    "* is defamatory of any other person;\n" +
                    "* is obscene or offensive;\n" +
                    "* promotes discrimination based on race, sex, religion, nationality, disability, sexual\n" +
                    "orientation or age;\n" +
                    "* infringes any copyright, database right or trade mark of any other person;\n" +
                    "* is likely to harass, upset, embarrass, alarm or annoy any other person;\n" +
                    "* is likely to disrupt our service in any way; or\n" +
                    "* advocates, promotes or assists any unlawful act such as (by way of example only) copyright infringement or computer misuse.\n" +
                    "Indemnification\n" +
                    "You agree to indemnify Sample Study for any breach of these App Terms. Sample Study reserves the right to control the defence and settlement of any third party claim for which you indemnify Sample Study under these App Terms and you will assist us in exercising such rights.\n" +
                    "No Promises\n" +
                    "Sample Study provides the App on an ‘as is’ and ‘as available’ basis without any promises or representations, express or implied. In particular, Sample Study does not warrant or make any representation regarding the validity, accuracy, reliability or availability of the App or its content.\n" +
                    "To the fullest extent permitted by applicable law, Sample Study hereby excludes all promises, whether express or implied, including any promises that the App is fit for purpose, of satisfactory quality, non- infringing, is free of defects, is able to operate on an uninterrupted basis, that the use of the App by you is in compliance with laws or that any information that you transmit in connection with this App will be successfully, accurately or securely transmitted.\n" +
                    "Reliance on Information\n" +
                    "The App is intended to provide general information only and, as such, should not be considered as a substitute for advice covering any specific situation. You should seek appropriate advice before taking or refraining from taking any action in reliance on any information contained in the App. THE APP IS IN NO WAY TO BE CONSIDERED OR USED AS A REPLACEMENT FOR PROFESSIONAL MEDICAL ADVICE FROM YOUR GP.\n" +
                    "Exclusion of Sample Study’s Liability\n" +
                    "Nothing in these App Terms shall exclude or in any way limit Sample Study’s liability for death or personal injury caused by its negligence or for fraud or any other liability to the extent the same may not be excluded or limited as a matter of law.\n" +
                    "To the fullest extent permitted under applicable law, in no event shall Sample Study be liable to you with respect to use of the App and/or be liable to you for any direct, indirect, special or consequential damages including, without limitation, damages for loss of goodwill, lost profits, or loss, theft or corruption of your information, the inability to use the App, Device failure or malfunction.\n" +
                    "Sample Study shall not be liable even if it has been advised of the possibility of such damages, including without limitation damages caused by error, omission, interruption, defect, failure of performance, unauthorised use, delay in operation or transmission, line failure, computer virus, worm, Trojan horse or other harm.\n" +
                    "In the event that applicable law does not allow the exclusion of certain promises and/or the exclusion of liability for direct, indirect, consequential or other damages, in no event shall Sample Study’s liability arising under or in connection with these App Terms and your use of the App exceed £50.\n" +
                    "General\n" +
                    "These App Terms shall be governed by the laws of England and Wales and the parties submit to the exclusive jurisdiction of the courts of England and Wales to resolve any dispute between them arising under or in connection with these App Terms.\n" +
                    "If any provision (or part of a provision) of these App Terms is found by any court or administrative body of competent jurisdiction to be invalid, unenforceable or illegal, such term, condition or provision will to that extent be severed from the remaining terms, conditions and provisions which will continue to be valid to the fullest extent permitted by law.\n" +
                    "Contact Us\n" +
                    "If you have any questions regarding our App, you can email us at hello@samplestudy.example");
        } else {
            // Every value that is not the terms title shows this privacy text, so an unexpected
            // extra still gets a body, only under its own heading. Escaped quotes keep the defined
            // terms quoted inside the Java literal, and the lone "\n" entries add blank lines
            // between the disclosure bullets.
            detailTV.setText("Sample Study Company (\"us\", \"we\", or \"our\") operates the website and the Sample Study mobile application (the \"Service\").\n" +
                    "This page informs you of our policies regarding the collection, use, and disclosure of personal data when you use our Service and the choices you have associated with that data. Our Privacy Policy for Sample Study Company is managed through Free Privacy Policy.\n" +
                    "We use your data to provide and improve the Service. By using the Service, you agree to the collection and use of information in accordance with this policy. Unless otherwise defined in this Privacy Policy, terms uased in this Privacy Policy have the same meanings as in our Terms and Conditions.\n" +
                    "Information Collection And Use\n" +
                    "We collect several different types of information for various purposes to provide and improve our Service to you.\n" +
                    "Types of Data Collected\n" +
                    "Personal Data\n" +
                    "While using our Service, we may ask you to provide us with certain personally identifiable information that can be used to contact or identify you (\"Personal Data\"). Personally identifiable information may include, but is not limited to:  \n" +
                    "* Email address\n" +
                    "* Cookies and Usage Data\n" +
                    "Usage Data\n" +
                    "We may also collect information that your browser sends whenever you visit our Service or when you access the Service by or through a mobile device (\"Usage Data\").\n" +
                    "This Usage Data may include information such as your computer's Internet Protocol address (e.g. IP address), browser type, browser version, the pages of our Service that you visit, the time and date of your visit, the time spent on those pages, unique device identifiers and other diagnostic data.\n" +
                    "When you access the Service by or through a mobile device, this Usage Data may include information such as the type of mobile device you use, your mobile device unique ID, the IP address of your mobile device, your mobile operating system, the type of mobile Internet browser you use, unique device identifiers and other diagnostic data.\n" +
                    "Tracking & Cookies Data\n" +
                    "We use cookies and similar tracking technologies to track the activity on our Service and hold certain information.\n" +
                    "Cookies are files with small amount of data which may include an anonymous unique identifier. Cookies are sent to your browser from a website and stored on your device. Tracking technologies also used are beacons, tags, and scripts to collect and track information and to improve and analyze our Service.\n" +
                    "You can instruct your browser to refuse all cookies or to indicate when a cookie is being sent. However, if you do not accept cookies, you may not be able to use some portions of our Service.\n" +
                    "Examples of Cookies we use:\n" +
                    "* Session Cookies. We use Session Cookies to operate our Service.\n" +
                    "* Preference Cookies. We use Preference Cookies to remember your preferences and various\n" +
                    "settings.\n" +
                    "* Security Cookies. We use Security Cookies for security purposes.\n" +
                    "Use of Data\n" +
                    "Sample Study Company uses the collected data for various purposes:\n" +
                    "* To provide and maintain the Service\n" +
                    "* To notify you about changes to our Service\n" +
                    "* To allow you to participate in interactive features of our Service when you choose to do so\n" +
                    "* To provide customer care and support\n" +
                    "* To provide analysis or valuable information so that we can improve the Service\n" +
                    "* To monitor the usage of the Service\n" +
                    "* To detect, prevent and address technical issues\n" +
                    "Transfer Of Data\n" +
                    "Your information, including Personal Data, may be transferred to — and maintained on — computers located outside of your state, province, country or other governmental jurisdiction where the data protection laws may differ than those from your jurisdiction.\n" +
                    "If you are located outside United Kingdom and choose to provide information to us, please note that we transfer the data, including Personal Data, to United Kingdom and process it there.\n" +
                    "Your consent to this Privacy Policy followed by your submission of such information represents your agreement to that transfer.\n" +
                    "Sample Study Company will take all steps reasonably necessary to ensure that your data is treated securely and in accordance with this Privacy Policy and no transfer of your Personal Data will take place to an organization or a country unless there are adequate controls in place including the security of your data and other personal information.\n" +
                    "Disclosure Of Data\n" +
                    "Legal Requirements\n" +
                    "Sample Study Company may disclose your Personal Data in the good faith belief that such action is necessary to:\n" +
                    "\n" +
                    "* To comply with a legal obligation\n" +
                    "\n" +
                    "* To protect and defend the rights or property of Sample Study Company\n" +
                    "\n" +
                    "* To prevent or investigate possible wrongdoing in connection with the Service\n" +
                    "\n" +
                    "* To protect the personal safety of users of the Service or the public\n" +
                    "\n" +
                    "* To protect against legal liability\n" +
                    "Security Of Data\n" +
                    "The security of your data is important to us, but remember that no method of transmission over the Internet, or method of electronic storage is 100% secure. While we strive to use commercially acceptable means to protect your Personal Data, we cannot guarantee its absolute security.\n" +
                    "Service Providers\n" +
                    "We may employ third party companies and individuals to facilitate our Service (\"Service Providers\"), to provide the Service on our behalf, to perform Service-related services or to assist us in analyzing how our Service is used.\n" +
                    "These third parties have access to your Personal Data only to perform these tasks on our behalf and are obligated not to disclose or use it for any other purpose.\n" +
                    "Analytics\n" +
                    "We may use third-party Service Providers to monitor and analyze the use of our Service.\n" +
                    "* Google Analytics\n" +
                    "\n" +
                    "Google Analytics is a web analytics service offered by Google that tracks and reports website traffic. Google uses the data collected to track and monitor the use of our Service. This data is shared with other Google services. Google may use the collected data to contextualize and personalize the ads of its own advertising network.\n" +
                    "\n" +
                    "For more information on the privacy practices of Google, please visit the Google Privacy & Terms web page: https://policies.google.com/privacy?hl=en\n" +
                    "Links To Other Sites\n" +
                    "Our Service may contain links to other sites that are not operated by us. If you click on a third party link, you will be directed to that third party's site. We strongly advise you to review the Privacy Policy of every site you visit.\n" +
                    "We have no control over and assume no responsibility for the content, privacy policies or practices of any third party sites or services.\n" +
                    "Children's Privacy\n" +
                    "Our Service does not address anyone under the age of 18 (\"Children\").\n" +
                    "We do not knowingly collect personally identifiable information from anyone under the age of 18. If you are a parent or guardian and you are aware that your Children has provided us with Personal Data, please contact us. If we become aware that we have collected Personal Data from children without verification of parental consent, we take steps to remove that information from our servers.\n" +
                    "Changes To This Privacy Policy\n" +
                    "We may update our Privacy Policy from time to time. We will notify you of any changes by posting the new Privacy Policy on this page.\n" +
                    "We will let you know via email and/or a prominent notice on our Service, prior to the change becoming effective and update the \"effective date\" at the top of this Privacy Policy.\n" +
                    "You are advised to review this Privacy Policy periodically for any changes. Changes to this Privacy Policy are effective when they are posted on this page.\n" +
                    "Contact Us\n" +
                    "If you have any questions about this Privacy Policy, please contact us:\n" +
                    "• By email: hello@samplestudy.example");
        }
    }
}
