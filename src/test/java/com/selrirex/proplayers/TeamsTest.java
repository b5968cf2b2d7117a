/*
 * Browses, joins, leaves, deletes and creates teams in the app, each test setting up accounts and
 * teams on the server with call() before starting signed in. Screens are reached through the
 * drawer with menu(), whose slide is stepped by hand in settleDrawer, and texts are awaited with
 * waitText and found with shows or inDialog. Results are checked both in the views and in the
 * server's records read back with call(). The create test also writes a PNG into the public
 * pictures folder and answers the permission requests by hand through permission(), in the order
 * storage then camera.
 */
package com.selrirex.proplayers;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selrirex.proplayers.databinding.PlayerRowBinding;
import com.selrirex.proplayers.fragments.CategoryFragment;
import com.selrirex.proplayers.fragments.MainFragment;
import com.selrirex.proplayers.fragments.PlatformsFragment;
import com.selrirex.proplayers.fragments.TeamCreateFragment;
import com.selrirex.proplayers.fragments.TeamDetailFragment;
import com.selrirex.proplayers.fragments.TeamsFragment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Uses Robolectric's native graphics, so the bitmap written as a PNG and the logos shown hold real
 * pixel data.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeamsTest extends AppTest {

    @Test
    public void platformsCategoriesAndTeamListsAreBrowsedFromTheDrawer() {
        // Bora owns two teams and Ali one, so the full list shows three teams and Ali's own list
        // only one.
        JsonObject ali = account("ali", "ali@test.tr"), bora = account("bora", "bora@test.tr");
        team(bora, "11", "Kurtlar");
        team(bora, "21", "Aslanlar");
        team(ali, "12", "Kartallar");
        startSignedIn(ali);

        // While the server replies with the text null, the platforms screen must still open,
        // showing an empty list; answered(1) checks that one reply was used.
        answer("null");
        menu("Platformlar");
        answered(1);
        assertTrue("an answer that parses to no object leaves an empty list", screen() instanceof PlatformsFragment);
        backToStandIn();
        // Leaves the empty platforms screen so the next menu tap opens a fresh one with real data.
        activity.onBackPressed();
        menu("Platformlar");
        waitText("PlayStation");
        assertTrue(shows("PC") && shows("Mobil"));
        // A logo is the first child of its name's parent, so this waits until the PC logo's image
        // has loaded.
        waitFor("the platform logos", () -> logo(find(root(), "PC")).getDrawable() != null);
        click("PC");
        waitText("League of Legends");
        assertTrue(shows("Counter-Strike") && shows("Valorant") && !shows("FIFA"));
        click("Counter-Strike");
        waitText("Kurtlar");
        // Only the team made in the chosen category may show; the other two are in other
        // categories.
        assertFalse(shows("Aslanlar") || shows("Kartallar"));
        activity.onBackPressed();
        waitText("Valorant");
        click("Valorant");
        // A category with no teams shows the empty list message as a toast.
        waitFor("the empty list's message", () -> "Takım bulunamadı".equals(toast()));

        // back() presses back until the home screen, since the drawer entries are opened from
        // there.
        back();
        menu("Takımlar");
        waitText("Aslanlar");
        assertTrue(shows("Kurtlar") && shows("Kartallar"));
        back();
        menu("Takımlarım");
        waitText("Kartallar");
        assertFalse(shows("Kurtlar") || shows("Aslanlar"));

        back();
        menu("Platformlar");
        waitText("PC");
        click("PC");
        waitText("League of Legends");
        // a rotation re-creates the category list with its platform; the app then starts again from the splash
        recreate();
        waitFor("the home screen again", () -> screen() instanceof MainFragment);
    }

    @Test
    public void joiningSendsTheChosenPositionsAndTellsTheAdmin() {
        JsonObject ali = account("ali", "ali@test.tr"), bora = account("bora", "bora@test.tr");
        // The team gets three positions in order, so their tag ids can be matched to the two
        // picked below.
        String teamId = team(bora, "11", "Kurtlar", "Kaleci", "Forvet", "Defans");
        startSignedIn(ali);
        menu("Takımlar");
        waitText("Kurtlar");

        // The first tap on the row's join opens the positions dialog; the later tap on the same
        // text confirms inside it.
        click("Katıl");
        assertTrue(inDialog("Kaleci"));
        click("Forvet");
        click("Defans");
        click("Katıl");
        // After joining, the row shows the pending text and no join button.
        waitText("Onay bekliyor");
        assertFalse(shows("Katıl"));

        // The second listed user is taken as the joiner, the admin coming first.
        JsonObject me = call("teamUsers/", token(bora), "teamId", teamId).getAsJsonArray("users").get(1).getAsJsonObject();
        // Status "0" means the request is still awaiting the admin, as the pending text in the row
        // shows.
        assertEquals("0", me.get("yourTeamStatus").getAsString());
        JsonArray tags = call("teamList/", token(bora)).getAsJsonArray("teams").get(0).getAsJsonObject().getAsJsonArray("teamTags");
        // Builds the expected array from the second and third tags' ids in JSON form, so quotes
        // stay if the ids are strings: ids "5" and "6" give ["5","6"], matching JsonArray's own
        // toString without spaces.
        assertEquals("[" + tags.get(1).getAsJsonObject().get("tagId") + "," + tags.get(2).getAsJsonObject().get("tagId") + "]", me.get("userTeamTagIds").toString());
        // The admin's newest notification must name the joiner and the team.
        JsonObject note = call("notificationList/", token(bora)).getAsJsonArray("notifications").get(0).getAsJsonObject();
        assertEquals("ali Kurtlar takımına katılmak istiyor", note.get("notificationText").getAsString());
    }

    @Test
    public void leavingAMemberOrPendingTeamRemovesTheUser() {
        JsonObject ali = account("ali", "ali@test.tr"), bora = account("bora", "bora@test.tr");
        // Ali is left pending in one team and made a full member of the other, so both leave paths
        // are tried.
        String pending = team(bora, "11", "Kurtlar");
        String member = team(bora, "21", "Aslanlar");
        call("teamJoin/", token(ali), "teamId", pending);
        call("teamJoin/", token(ali), "teamId", member);
        call("teamUserStatusChange/", token(bora), "teamId", member, "userId", ali.get("userId").getAsString(), "status", "1");
        startSignedIn(ali);
        menu("Takımlar");
        waitText("Aslanlar");

        // Each pass taps the row's status text, checks the leave question for that team, confirms
        // and waits for that status text to go.
        for (String[] row : new String[][]{{"Onay bekliyor", "Kurtlar"}, {"Üyesin", "Aslanlar"}}) {
            click(row[0]);
            assertTrue(inDialog(row[1] + " takımından ayrılmak istediğinize emin misiniz?"));
            click("Evet");
            waitFor("the left team's row", () -> !shows(row[0]));
        }
        // Both rows must offer join again once Ali has left them.
        waitFor("the join texts", () -> find(binding("Kurtlar").getRoot(), "Katıl") != null && find(binding("Aslanlar").getRoot(), "Katıl") != null);
        // Only the admin stays in each team, so each user list has exactly one entry.
        assertEquals(1, call("teamUsers/", token(bora), "teamId", pending).getAsJsonArray("users").size());
        assertEquals(1, call("teamUsers/", token(bora), "teamId", member).getAsJsonArray("users").size());
    }

    @Test
    public void theAdminDeletesATeamAfterConfirming() {
        JsonObject ali = account("ali", "ali@test.tr");
        team(ali, "11", "Kurtlar");
        startSignedIn(ali);
        menu("Takımlar");
        waitText("Kurtlar");

        // The options entry is on the row of a team Ali administers.
        click("Seçenekler");
        click("Sil");
        assertTrue(inDialog("Kurtlar takımını silmek istediğinize emin misiniz?"));
        click("Evet");
        waitFor("the row to go", () -> !shows("Kurtlar"));
        assertEquals("Takım silindi", toast());
        // The unfiltered team list is empty once the only team is deleted.
        assertEquals(0, call("teamList/", token(ali)).getAsJsonArray("teams").size());
    }

    @Test
    public void rowShortcutsOpenThePlatformTheCategoryOrTheTeam() {
        JsonObject ali = account("ali", "ali@test.tr"), bora = account("bora", "bora@test.tr");
        team(bora, "11", "Kurtlar");
        team(bora, "21", "Aslanlar");
        team(ali, "22", "Kartallar");
        startSignedIn(ali);
        menu("Takımlar");
        waitText("Kurtlar");

        // Tapping a team Ali has not joined must not open it, only show the toast.
        click("Kurtlar");
        assertEquals("Takıma katılmanız gerekiyor", toast());
        // The platform logo in a row opens that platform's category list.
        binding("Kurtlar").platformLogoImage.performClick();
        waitText("League of Legends");
        assertTrue(screen() instanceof CategoryFragment);
        activity.onBackPressed();
        waitText("Aslanlar");
        // The category logo opens that category's team list, which holds only the teams made in
        // it.
        binding("Aslanlar").categoryLogoImage.performClick();
        waitFor("FIFA's teams", () -> screen() instanceof TeamsFragment && shows("FIFA") && shows("Aslanlar") && !shows("Kurtlar"));
        activity.onBackPressed();
        waitText("Kartallar");
        // Ali's own team opens its detail from the row tap.
        click("Kartallar");
        waitFor("the team's detail", () -> screen() instanceof TeamDetailFragment);
    }

    @Test
    public void aNewTeamIsCreatedWithLogoAndCategoryOnAChosenPlatform() throws Exception {
        JsonObject ali = account("ali", "ali@test.tr");
        // A 300 by 300 PNG is written to the public pictures folder before start, so the picker
        // has a file to list.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "logo.png"))) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        startSignedIn(ali);
        menu("Takımlar");
        waitFor("the empty list's message", () -> "Takım bulunamadı".equals(toast()));

        click("Oluştur");
        waitFor("the platform choice", () -> inDialog("Mobil"));
        // With null as the reply, the categories call gets no object, and the form must still open
        // with no progress left showing.
        answer("null");
        click("PlayStation");
        waitFor("the form", () -> screen() instanceof TeamCreateFragment);
        answered(1);
        assertFalse("categories that parse to no object leave the form empty", progressShows());
        backToStandIn();
        // Backs out of the form and idles so the team list comes back with its progress gone
        // before creating again.
        activity.onBackPressed();
        idle(50);
        waitFor("the team list again", () -> screen() instanceof TeamsFragment && !progressShows());
        click("Oluştur");
        waitFor("the platform choice", () -> inDialog("Mobil"));
        click("PlayStation");
        waitFor("the form", () -> screen() instanceof TeamCreateFragment);
        View form = screen().getView();
        ImageView logo = form.findViewById(R.id.teamLogo);
        // The first drawable is kept so the picked logo can be detected by identity.
        Drawable none = logo.getDrawable();
        // The first tap asks for storage; once granted, the camera request follows, answered as
        // denied.
        form.findViewById(R.id.newTeamLogoLayout).performClick();
        permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        permission(Manifest.permission.CAMERA, false);
        // After the denial no further request is started until the layout is tapped again.
        assertNull("a denied camera is not asked for again", shadowOf(activity).getNextStartedActivityForResult());
        // Storage is already granted, so the second tap goes straight to the camera request.
        form.findViewById(R.id.newTeamLogoLayout).performClick();
        permission(Manifest.permission.CAMERA, true);
        waitFor("the picker", () -> inDialog("logo.png"));
        click("logo.png");
        waitFor("the picked logo", () -> logo.getDrawable() != none);
        form.findViewById(R.id.platformName).performClick();
        waitFor("the categories", () -> inDialog("FIFA"));
        click("NBA 2K");

        click("Kaydet");
        // An empty name is refused on the spot and no team reaches the server.
        assertEquals("Takım adı boş bırakılamaz", toast());
        assertEquals(0, call("teamList/", token(ali)).getAsJsonArray("teams").size());
        ((EditText) form.findViewById(R.id.teamName)).setText("Kartallar");
        ((EditText) form.findViewById(R.id.teamDesc)).setText("Hafta sonu maçları");
        // With an empty reply the save counts as an error, which must hide the progress.
        answer("");
        click("Kaydet");
        answered(1);
        assertFalse("an empty answer is an error, which hides the progress", progressShows());
        backToStandIn();
        // The real save returns to the team list with a toast and the new row.
        click("Kaydet");
        waitFor("the way back", () -> screen() instanceof TeamsFragment);
        assertEquals("Takım oluşturuldu", toast());
        waitText("Kartallar");

        JsonObject team = call("teamList/", token(ali), "myTeam", "1").getAsJsonArray("teams").get(0).getAsJsonObject();
        assertEquals("Kartallar", team.get("teamName").getAsString());
        // The category id must be the one chosen in the dialog, not one from the first try.
        assertEquals("22", team.getAsJsonObject("catData").get("catId").getAsString());
        // The creator is recorded as the team's admin.
        assertEquals("1", team.get("teamAdmin").getAsString());
        // The logo was uploaded, so its path on the server holds /files/.
        assertTrue(team.get("teamLogo").getAsString().contains("/files/"));
    }

    /** Answers the pending permission request as the system's dialog does. */
    private void permission(String permission, boolean granted) {
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(permission, ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        if (granted) shadowOf(activity.getApplication()).grantPermissions(permission);
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent(ask).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{granted ? 0 : -1}));
    }

    /** Creates a team as that user through the stand-in, with the given positions; returns its id. */
    private String team(JsonObject admin, String catId, String name, String... tags) {
        call("createTeam/", token(admin), "teamName", name, "teamDesc", "", "catId", catId, "platformId", catId.substring(0, 1));
        JsonArray mine = call("teamList/", token(admin), "authority", "1").getAsJsonArray("teams");
        String id = mine.get(mine.size() - 1).getAsJsonObject().get("teamId").getAsString();
        for (String tag : tags) call("createTag/", token(admin), "teamId", id, "tagName", tag);
        return id;
    }

    private static String token(JsonObject account) {
        return account.get("token").getAsString();
    }

    /** Opens the drawer from the home screen's menu button and taps the given entry. */
    private void menu(String entry) {
        openDrawer();
        click(entry);
        settleDrawer(false);
    }

    /** Runs the drawer's slide, which the host's missing draw passes would otherwise never step. */
    private void settleDrawer(boolean open) {
        waitFor("the drawer", () -> {
            MainActivity.drawerLayout.computeScroll();
            return MainActivity.drawerLayout.isDrawerOpen(GravityCompat.START) == open
                    && MainActivity.drawerLayout.isDrawerVisible(GravityCompat.START) == open;
        });
    }

    /**
     * Presses back until the home screen shows; each press pops one screen.
     */
    private void back() {
        while (!(screen() instanceof MainFragment)) activity.onBackPressed();
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    private boolean shows(String text) {
        return find(root(), text) != null;
    }

    /**
     * The null and showing checks come first, so a missing or closed dialog gives false and not an
     * exception.
     */
    private boolean inDialog(String text) {
        return dialog() != null && dialog().isShowing() && find(dialog().getWindow().getDecorView(), text) != null;
    }

    private void waitText(String text) {
        waitFor(text, () -> shows(text));
    }

    private PlayerRowBinding binding(String teamName) {
        // findBinding climbs from the team name's view to the row's binding, reaching its logos
        // and root.
        return DataBindingUtil.findBinding(find(root(), teamName));
    }

    private static ImageView logo(View name) {
        // The logo is taken as the first child of the name's parent.
        return (ImageView) ((ViewGroup) name.getParent()).getChildAt(0);
    }
}
