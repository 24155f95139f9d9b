/*
 * Drives the options menu and the feedback dialog through Start, and checks the intents the app
 * sends outside itself, read from Start's sent list. The store links are tried twice: first with
 * every intent accepted, then with Robolectric requiring an activity that resolves each one, so
 * the app has to fall back to the web address. Feedback is checked for both dialog buttons and for
 * a device with no mail app.
 */
package org.drarevik.hindishabdkosh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    final Start device = new Start();

    String sent() {
        // The data of the latest intent that Start recorded as leaving the app.
        return device.sent.get(device.sent.size() - 1).getDataString();
    }

    @Test
    public void aboutOpensAboutActivity() throws Exception {
        device.launch();
        device.tap("About");
        assertTrue(device.current() instanceof AboutActivity);
    }

    @Test
    public void storeLinksOpenTheMarketOrElseTheWeb() throws Exception {
        device.launch();
        // Opens a word first, so these menu items are tapped from ResultsActivity.
        device.tap("आम");
        device.tap("Other apps");
        assertEquals("market://developer?id=Example+Developer", sent());
        device.tap("Rate");
        assertEquals("market://details?id=org.drarevik.hindishabdkosh", sent());

        // Nothing handles market: here, only a browser the web addresses.
        shadowOf(device.app).checkActivities(true);
        for (String url : new String[]{"https://play.google.com/store/apps/developer?id=Example+Developer",
                "http://play.google.com/store/apps/details?id=org.drarevik.hindishabdkosh"}) {
            // Each web address gets a resolve entry, so only those two exact intents find an
            // activity and the market ones fail.
            shadowOf(device.app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), new ResolveInfo());
        }
        device.tap("Other apps");
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", sent());
        device.tap("Rate");
        assertEquals("http://play.google.com/store/apps/details?id=org.drarevik.hindishabdkosh", sent());
    }

    @Test
    public void feedbackSendsMailWithEachBodyOrToastsWithoutAMailApp() throws Exception {
        device.launch();
        // A mail app that declares its send filter by MIME type alone.
        ComponentName mailApp = new ComponentName("org.example.mail", "org.example.mail.Compose");
        IntentFilter byType = new IntentFilter(Intent.ACTION_SEND);
        // Without the default category, resolveActivity with MATCH_DEFAULT_ONLY below would not
        // find this app.
        byType.addCategory(Intent.CATEGORY_DEFAULT);
        byType.addDataType("message/rfc822");
        PackageManager packages = device.app.getPackageManager();
        shadowOf(packages).addActivityIfNotPresent(mailApp);
        shadowOf(packages).addIntentFilterForActivity(mailApp, byType);
        String[] bodies = {"I like the following features in this app:\n", "I didn't like the following features in this app:\n"};
        String[] buttons = {"Send SMILE", "Send FROWN"};
        for (int i = 0; i < 2; i++) {
            device.tap("Feedback");
            device.tap(buttons[i]);
            // Each round adds one chooser to sent, so round i reads entry i.
            Intent chooser = device.sent.get(i);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, mail.getAction());
            assertArrayEquals(new String[]{"developer@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
            assertEquals("HindiShabdkosh Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals(bodies[i], mail.getStringExtra(Intent.EXTRA_TEXT));
            // The mail intent resolves to the registered app by its message/rfc822 type alone.
            assertEquals(mailApp.getClassName(), packages.resolveActivity(mail, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        }

        // From here startActivity needs a resolving activity; nothing is added to sent and the app
        // shows its toast instead.
        shadowOf(device.app).checkActivities(true);
        device.tap("Feedback");
        device.tap("Send SMILE");
        assertEquals(2, device.sent.size());
        assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());
    }
}
