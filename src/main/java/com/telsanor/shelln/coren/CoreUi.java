package com.telsanor.shelln.coren;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAdBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws ads in code, as the activities build their frames.
 */
public class CoreUi {
    /**
     * Draws a Facebook native ad into parent: style 3 the large one (advertiser, body text,
     * call-to-action button), any other the small one (advertiser and button). The ad is
     * registered for clicks on the button.
     */
    public static void GetUiFbByObj(NativeAdBase ad, int style, FrameLayout parent, Activity act) {
        LinearLayout tmpBox = new LinearLayout(act);
        tmpBox.setOrientation(style == 3 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        tmpBox.setPadding(24, 24, 24, 24);
        // The small style keeps the button at the end of the advertiser's line.
        tmpBox.addView(GetText(act, ad.getAdvertiserName(), 18), style == 3
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (style == 3) tmpBox.addView(GetText(act, ad.getAdBodyText(), 14));
        Button tmpBtn = new Button(act);
        tmpBtn.setText(ad.getAdCallToAction());
        tmpBox.addView(tmpBtn);
        parent.addView(tmpBox);
        List<View> tmpClicks = new ArrayList<>();
        tmpClicks.add(tmpBtn);
        ad.registerViewForInteraction(tmpBox, tmpClicks);
    }

    private static TextView GetText(Activity act, String text, int size) {
        TextView tmpText = new TextView(act);
        tmpText.setText(text);
        tmpText.setTextSize(size);
        tmpText.setTextColor(Color.BLACK);
        return tmpText;
    }
}
