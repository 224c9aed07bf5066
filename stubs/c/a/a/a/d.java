// Stand-in for a privacy-policy dialog library that no registry serves: a small working
// replacement. b() shows the title, the lines and the subtitle (with {accept} as the Accept
// button's word and {terms}/{privacy} as links to the two URLs) with Accept and Cancel; Accept is
// remembered, and after it b() only tells the listener a(false).
package c.a.a.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

public class d {

    private static final String ACCEPTED = "policy_accepted";

    private final Activity activity;
    private final String termsUrl, privacyUrl;
    private final ArrayList<String> lines = new ArrayList<>();
    private b_2 listener;
    private String title = "", subtitle = "";
    private int textColor = Color.BLACK, accentColor = Color.BLUE;

    public d(Activity activity, String termsUrl, String privacyUrl) {
        this.activity = activity;
        this.termsUrl = termsUrl;
        this.privacyUrl = privacyUrl;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public void c(String line) {
        lines.add(line);
    }

    public void a(int textColor) {
        this.textColor = textColor;
    }

    public void b(int accentColor) {
        this.accentColor = accentColor;
    }

    public void a(String title) {
        this.title = title;
    }

    public void b(String subtitle) {
        this.subtitle = subtitle;
    }

    public void b() {
        final SharedPreferences prefs = activity.getSharedPreferences(d.class.getName(), Context.MODE_PRIVATE);
        if (prefs.getBoolean(ACCEPTED, false)) {
            listener.a(false);
            return;
        }
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(48, 24, 48, 0);
        for (String line : lines) {
            content.addView(text(line));
        }
        String links = TextUtils.htmlEncode(subtitle).replace("{accept}", "Accept")
                .replaceAll("\\{terms\\}(.*?)\\{/?terms\\}", link(termsUrl))
                .replaceAll("\\{privacy\\}(.*?)\\{/?privacy\\}", link(privacyUrl));
        TextView subtitleView = text(Html.fromHtml(links));
        subtitleView.setLinkTextColor(accentColor);
        subtitleView.setMovementMethod(LinkMovementMethod.getInstance());
        content.addView(subtitleView);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(content);

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(scroll)
                .setCancelable(false)
                .setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        prefs.edit().putBoolean(ACCEPTED, true).apply();
                        listener.a(true);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        listener.a();
                    }
                })
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(accentColor);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(accentColor);
    }

    private String link(String url) {
        return "<a href=\"" + TextUtils.htmlEncode(url).replace("$", "\\$") + "\">$1</a>";
    }

    private TextView text(CharSequence value) {
        TextView view = new TextView(activity);
        view.setText(value);
        view.setTextColor(textColor);
        view.setPadding(0, 0, 0, 16);
        return view;
    }

    public interface b_2 {
        void a();

        void a(boolean isFirstRun);
    }
}
