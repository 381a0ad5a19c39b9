package unnamed;

import android.app.Activity;
import android.view.View;

import com.briveto.app.ui.web.ExternalWebActivity;

/** The old About screen's links, by kind: 0 the terms of service, 1 the privacy policy (the pages the settings open). */
public final class LinkClickListener implements View.OnClickListener {
    private final int kind;
    private final Activity activity;

    public LinkClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ExternalWebActivity.Companion.openUrl(activity, kind == 0
                ? "https://h5.reader.example/v1/h5/common/termsService.html"
                : "https://h5.reader.example/v1/h5/common/privacyAgreement.html");
    }
}
