/*
 * Turns a layout resource id and an inflated root view into that layout's binding object, and
 * turns a root view's tag string back into a layout id. getDataBinder passes the view through
 * checkTag before building the matching binding class. checkTag reads the tag, resolves it with
 * getLayoutId and throws unless it names the same layout. Both chains must list the same layouts:
 * a layout present in getDataBinder but absent from getLayoutId would always fail the tag check,
 * because getLayoutId returns 0 for it. The class keeps no state between calls.
 */
package android.databinding;

import android.view.View;

import com.selrirex.proplayers.R;
import com.selrirex.proplayers.databinding.ActivityMainBinding;
import com.selrirex.proplayers.databinding.AvatarItemBinding;
import com.selrirex.proplayers.databinding.CartBottomSheetBinding;
import com.selrirex.proplayers.databinding.CoverItemBinding;
import com.selrirex.proplayers.databinding.FragmentActivityCreateBinding;
import com.selrirex.proplayers.databinding.FragmentActivitysBinding;
import com.selrirex.proplayers.databinding.FragmentCatsBinding;
import com.selrirex.proplayers.databinding.HeaderItemBinding;
import com.selrirex.proplayers.databinding.ListItemBinding;
import com.selrirex.proplayers.databinding.LoginFragmentBinding;
import com.selrirex.proplayers.databinding.MainFragmentBinding;
import com.selrirex.proplayers.databinding.NotificationsFragmentBinding;
import com.selrirex.proplayers.databinding.PlatformsFragmentBinding;
import com.selrirex.proplayers.databinding.PlayerItemBinding;
import com.selrirex.proplayers.databinding.PlayerItemBinding2;
import com.selrirex.proplayers.databinding.PlayerRowBinding;
import com.selrirex.proplayers.databinding.ProductItemBinding;
import com.selrirex.proplayers.databinding.RegisterFragmentBinding;
import com.selrirex.proplayers.databinding.SplashFragmentBinding;
import com.selrirex.proplayers.databinding.TagsFragmentBinding;
import com.selrirex.proplayers.databinding.TeamCreateFragmentBinding;
import com.selrirex.proplayers.databinding.TeamUsersFragmentBinding;
import com.selrirex.proplayers.databinding.TeamsFragmentBinding;
import com.selrirex.proplayers.databinding.ToolbarMainBinding;
import com.selrirex.proplayers.databinding.TrackItemBinding;
import com.selrirex.proplayers.databinding.UserNavHeaderMainBinding;

/**
 * Maps each layout that has a binding class to that class. The layout ids are not constants here,
 * so the lookups are if chains rather than switches.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * Returns null for a layout without a binding class.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Each branch checks the tag before construction, so a binding is never built over a root
        // tagged for another layout. Example: layoutId R.layout.fragment_login with a root tagged
        // "layout/fragment_login_0" passes checkTag and yields a LoginFragmentBinding. The same id
        // with a root tagged "layout/fragment_main_0" throws instead.
        if (layoutId == R.layout.activity_main) {
            return new ActivityMainBinding(bindingComponent, checkTag(view, layoutId));
        }
        if (layoutId == R.layout.toolbar_main) {
            return new ToolbarMainBinding(bindingComponent, checkTag(view, layoutId));
        }
        if (layoutId == R.layout.user_nav_header_main) {
            return new UserNavHeaderMainBinding(bindingComponent, checkTag(view, layoutId));
        }
        if (layoutId == R.layout.fragment_cats) {
            return new FragmentCatsBinding(bindingComponent, checkTag(view, layoutId));
        }
        if (layoutId == R.layout.fragment_activitys) {
            return new FragmentActivitysBinding(bindingComponent, checkTag(view, layoutId));
        }
        if (layoutId == R.layout.fragment_activity_create) {
            return new FragmentActivityCreateBinding(bindingComponent, checkTag(view, layoutId));
        }
        if (layoutId == R.layout.cart_bottom_sheet) {
            return new CartBottomSheetBinding(bindingComponent, checkTag(view, layoutId));
        }
        // From here on the binding class names do not follow the layout names. For example,
        // platform_item is bound by CoverItemBinding and cat_item by AvatarItemBinding. When
        // adding or renaming a layout, go by this table, not by the names.
        if (layoutId == R.layout.platform_item) {
            return new CoverItemBinding(bindingComponent, checkTag(view, layoutId));
        }
        if (layoutId == R.layout.cat_item) {
            return new AvatarItemBinding(bindingComponent, checkTag(view, layoutId));
        }
        if (layoutId == R.layout.tag_item) {
            return new HeaderItemBinding(bindingComponent, checkTag(view, layoutId));
        }
        if (layoutId == R.layout.team_users_item) {
            return new PlayerItemBinding(bindingComponent, checkTag(view, layoutId));
        }
        if (layoutId == R.layout.notification_item) {
            return new PlayerItemBinding2(bindingComponent, checkTag(view, layoutId));
        }
        if (layoutId == R.layout.activity_item) {
            return new TrackItemBinding(bindingComponent, checkTag(view, layoutId));
        }
        if (layoutId == R.layout.team_item) {
            return new PlayerRowBinding(bindingComponent, checkTag(view, layoutId));
        }
        if (layoutId == R.layout.activity_user_item) {
            return new ProductItemBinding(bindingComponent, checkTag(view, layoutId));
        }
        if (layoutId == R.layout.nav_item) {
            return new ListItemBinding(bindingComponent, checkTag(view, layoutId));
        }
        if (layoutId == R.layout.fragment_splash) {
            return new SplashFragmentBinding(bindingComponent, checkTag(view, layoutId));
        }
        if (layoutId == R.layout.fragment_login) {
            return new LoginFragmentBinding(bindingComponent, checkTag(view, layoutId));
        }
        if (layoutId == R.layout.fragment_register) {
            return new RegisterFragmentBinding(bindingComponent, checkTag(view, layoutId));
        }
        if (layoutId == R.layout.fragment_main) {
            return new MainFragmentBinding(bindingComponent, checkTag(view, layoutId));
        }
        if (layoutId == R.layout.fragment_platforms) {
            return new PlatformsFragmentBinding(bindingComponent, checkTag(view, layoutId));
        }
        if (layoutId == R.layout.fragment_teams) {
            return new TeamsFragmentBinding(bindingComponent, checkTag(view, layoutId));
        }
        if (layoutId == R.layout.fragment_team_users) {
            return new TeamUsersFragmentBinding(bindingComponent, checkTag(view, layoutId));
        }
        if (layoutId == R.layout.fragment_tags) {
            return new TagsFragmentBinding(bindingComponent, checkTag(view, layoutId));
        }
        if (layoutId == R.layout.fragment_notifications) {
            return new NotificationsFragmentBinding(bindingComponent, checkTag(view, layoutId));
        }
        if (layoutId == R.layout.fragment_team_create) {
            return new TeamCreateFragmentBinding(bindingComponent, checkTag(view, layoutId));
        }
        // An unknown layout id returns null without reading the view's tag at all, so a wrong tag
        // is caught only for the layouts listed above.
        return null;
    }

    /**
     * No layout here is a merge layout, so there is never a binding for several root views.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Maps a root tag "layout/<name>_0" to R.layout.<name>; 0 for any other tag.
     */
    public int getLayoutId(String tag) {
        // The literal is on the left of equals, so a null tag never throws; it falls through every
        // branch to 0. Example: "layout/fragment_teams_0" returns R.layout.fragment_teams, while
        // "layout/fragment_teams" without the suffix returns 0.
        if ("layout/activity_main_0".equals(tag)) {
            return R.layout.activity_main;
        }
        if ("layout/toolbar_main_0".equals(tag)) {
            return R.layout.toolbar_main;
        }
        if ("layout/user_nav_header_main_0".equals(tag)) {
            return R.layout.user_nav_header_main;
        }
        if ("layout/fragment_cats_0".equals(tag)) {
            return R.layout.fragment_cats;
        }
        if ("layout/fragment_activitys_0".equals(tag)) {
            return R.layout.fragment_activitys;
        }
        if ("layout/fragment_activity_create_0".equals(tag)) {
            return R.layout.fragment_activity_create;
        }
        if ("layout/cart_bottom_sheet_0".equals(tag)) {
            return R.layout.cart_bottom_sheet;
        }
        if ("layout/platform_item_0".equals(tag)) {
            return R.layout.platform_item;
        }
        if ("layout/cat_item_0".equals(tag)) {
            return R.layout.cat_item;
        }
        if ("layout/tag_item_0".equals(tag)) {
            return R.layout.tag_item;
        }
        if ("layout/team_users_item_0".equals(tag)) {
            return R.layout.team_users_item;
        }
        if ("layout/notification_item_0".equals(tag)) {
            return R.layout.notification_item;
        }
        if ("layout/activity_item_0".equals(tag)) {
            return R.layout.activity_item;
        }
        if ("layout/team_item_0".equals(tag)) {
            return R.layout.team_item;
        }
        if ("layout/activity_user_item_0".equals(tag)) {
            return R.layout.activity_user_item;
        }
        if ("layout/nav_item_0".equals(tag)) {
            return R.layout.nav_item;
        }
        if ("layout/fragment_splash_0".equals(tag)) {
            return R.layout.fragment_splash;
        }
        if ("layout/fragment_login_0".equals(tag)) {
            return R.layout.fragment_login;
        }
        if ("layout/fragment_register_0".equals(tag)) {
            return R.layout.fragment_register;
        }
        if ("layout/fragment_main_0".equals(tag)) {
            return R.layout.fragment_main;
        }
        if ("layout/fragment_platforms_0".equals(tag)) {
            return R.layout.fragment_platforms;
        }
        if ("layout/fragment_teams_0".equals(tag)) {
            return R.layout.fragment_teams;
        }
        if ("layout/fragment_team_users_0".equals(tag)) {
            return R.layout.fragment_team_users;
        }
        if ("layout/fragment_tags_0".equals(tag)) {
            return R.layout.fragment_tags;
        }
        if ("layout/fragment_notifications_0".equals(tag)) {
            return R.layout.fragment_notifications;
        }
        if ("layout/fragment_team_create_0".equals(tag)) {
            return R.layout.fragment_team_create;
        }
        // 0 is never a layout resource id, so checkTag's comparison against any listed layout
        // fails for an unmatched tag.
        return 0;
    }

    /**
     * The bindings use literal property ids and there is no BR class, so no id has a name.
     */
    String convertBrIdToString(int id) {
        return null;
    }

    // Like each binding's bind(): the root must carry the tag of the layout it is bound as.
    private View checkTag(View view, int layoutId) {
        // The tag is read once so the exception message shows exactly the value that was rejected.
        Object tag = view.getTag();
        // A tag that is not a String, including null, fails the instanceof test and throws before
        // any lookup. Example: a root tagged "layout/fragment_main_0" passed with
        // R.layout.fragment_login resolves to R.layout.fragment_main, which differs, so this
        // throws.
        if (!(tag instanceof String) || getLayoutId((String) tag) != layoutId) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        // The same view is returned unchanged so the call can sit inline as a constructor
        // argument.
        return view;
    }
}
