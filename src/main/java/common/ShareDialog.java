/*
 * Builds the whole invite dialog in its constructor, so it only needs showing once created. The
 * constructor reads ref_id from the default preferences and puts it in the message. The positive
 * button starts a chooser for a plain-text send whose text carries the same id and the app's store
 * link.
 */
package common;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

/**
 * "Invite a friend": shows the referral id that sign-up stored as ref_id, and its button shares
 * an invitation carrying that id through the system chooser.
 */
public class ShareDialog extends AlertDialog {

    public ShareDialog(Activity activity) {
        super(activity);
        // When no id is stored, the empty default is used, and both the message and the invite
        // text show no id.
        String refId = PreferenceManager.getDefaultSharedPreferences(activity).getString("ref_id", "");
        setTitle("دعوت از دوستان");
        setMessage("کد معرف شما : " + refId + "\n\nدوستانتان هنگام ثبت نام این کد را وارد کنند.");
        // The id is captured once here, so the invite sends the value read when the dialog was
        // built, even if ref_id changes afterwards.
        setButton(BUTTON_POSITIVE, "ارسال دعوت", (dialog, which) -> {
            Intent send = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, "با من در مسابقه میلیونر بازی کن و با کد معرف " + refId
                            + " ثبت نام کن : https://play.google.com/store/apps/details?id=com.evnelin.holo");
            // The chooser is started from the activity given to the constructor.
            activity.startActivity(Intent.createChooser(send, "دعوت از دوستان"));
        });
    }
}
