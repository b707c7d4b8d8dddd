/*
 * Robolectric tests for shared screens and for the data-binding mapper that links each module's
 * layouts to their bindings. Robolectric does not launch a started activity by itself. Each screen
 * test therefore starts from a bare FragmentActivity, calls the screen's companion start or
 * newInstance, takes the recorded intent from the shadow, and builds the screen from it. The main
 * looper is paused, so ShadowLooper.idleMainLooper() follows each step whose effect is posted.
 */
package com.fenleren.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.fenleren.android.R;
import com.fenleren.android.common.databinding.ConfirmDialogFragmentBinding;
import com.fenleren.android.common.databinding.ToolbarNavigationBinding;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CommonScreensTest {

    @Test
    public void confirmDialogShowsItsTextAndHandsTheChoiceToItsCaller() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A Java lambda cannot change a local int, so the callback counts its calls through an
        // AtomicInteger.
        AtomicInteger confirmed = new AtomicInteger();
        ConfirmDialogFragment dialog = ConfirmDialogFragment.Companion.newInstance("Leave the class?", "Leave", "Stay",
                () -> { confirmed.incrementAndGet(); return kotlin.Unit.INSTANCE; }, null);
        dialog.show(host.getSupportFragmentManager(), "confirm");
        // show() commits its fragment transaction asynchronously, so the looper is idled before
        // the dialog's view exists.
        ShadowLooper.idleMainLooper();

        ConfirmDialogFragmentBinding binding = DataBindingUtil.findBinding(dialog.requireView());
        assertEquals("Leave the class?", binding.messageView.getText().toString());
        assertEquals("Leave", binding.firstButton.getText().toString());
        assertEquals("Stay", binding.secondButton.getText().toString());
        // The binding follows a new setup.
        ConfirmDialogFragment.ConfirmationSetup setup = binding.getViewModel();
        // A setup with null callbacks is bound briefly, only to show that the message view follows
        // the new value.
        binding.setViewModel(new ConfirmDialogFragment.ConfirmationSetup("Really leave?", "Yes", "No", null, null));
        ShadowLooper.idleMainLooper();
        assertEquals("Really leave?", binding.messageView.getText().toString());
        binding.setViewModel(setup);
        ShadowLooper.idleMainLooper();

        // With a callback set, the click runs it once and leaves the dialog added.
        binding.firstButton.performClick();
        assertEquals(1, confirmed.get());
        assertTrue(dialog.isAdded());

        // A button without a callback closes the dialog.
        binding.secondButton.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void imageViewerOpensTheImageAndShowsIt() throws InterruptedException {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A resource URI of the app's own drawable lets the viewer load an image with no network.
        Uri image = Uri.parse("android.resource://com.fenleren.android/" + R.drawable.drawable_id);
        ImageViewerActivity.Companion.start(caller, image);
        // The intent recorded by start() carries the URI to the viewer built next.
        Intent started = shadowOf(caller).getNextStartedActivity();

        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, started).setup().get();
        PhotoView photo = viewer.findViewById(R.id.photo_view);
        // The drawable arrives from posted work, so the test polls up to 100 times, 20 ms apart
        // (about two seconds), idling the looper on each pass.
        for (int i = 0; i < 100 && photo.getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(photo.getDrawable());
    }

    @Test
    public void messageScreenShowsItsMessageAndClosesItself() {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageActivity.Companion.start(caller, "Saved");
        Intent started = shadowOf(caller).getNextStartedActivity();

        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class, started).setup().get();
        assertEquals("Saved", ((TextView) screen.findViewById(R.id.messageTextView)).getText().toString());
        assertFalse(screen.isFinishing());
        // Idling 2400 ms runs every delayed message due in that span. The screen is not finishing
        // right after setup, but it is within that time.
        ShadowLooper.idleMainLooper(2400, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void mapperBindsATaggedLayoutAndRefusesAnUntaggedRoot() {
        // The layout is inflated with the app's lightTheme applied to the application context.
        LayoutInflater inflater = LayoutInflater.from(new android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.lightTheme));
        ToolbarNavigationBinding binding = DataBindingUtil.inflate(inflater, R.layout.toolbar_navigation, null, false);
        assertNotNull(binding.titleView);
        // Binding clears the root's layout tag, which the mapper used to pick the binding class.
        assertNull(binding.getRoot().getTag());

        View untagged = new FrameLayout(RuntimeEnvironment.getApplication());
        try {
            // The mapper reads the root's tag to choose a binding. A root with no tag makes it
            // throw a RuntimeException with the message "view must have a tag".
            new DataBinderMapperImpl().getDataBinder(null, untagged, R.layout.toolbar_navigation);
            // This line is reached only if no exception came. AssertionError is an Error, so the
            // catch below does not swallow it.
            throw new AssertionError("an untagged root was bound");
        } catch (RuntimeException e) {
            assertEquals("view must have a tag", e.getMessage());
        }
        // getLayoutId maps a tag of the form layout/<name>_0 back to the layout's id.
        assertEquals(R.layout.toolbar_navigation, new DataBinderMapperImpl().getLayoutId("layout/toolbar_navigation_0"));

        // The other modules' layouts resolve through the same DataBindingUtil.
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.item_main_leaf_category, null, false)
                instanceof com.fenleren.chapternavigation.binding.ChapterLabelBindingImpl);
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.item_student_profile, null, false)
                instanceof com.fenleren.studentprofile.binding.StudentListItemBinding);
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.activity_signup_form, null, false)
                instanceof com.fenleren.signup.databinding.SignupFragmentBindingImpl);
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.audio_non_premium_activity, null, false)
                instanceof com.fenleren.android.coursereader.databinding.AudioNonPremiumBinding);
    }

    @Test
    public void theMapperResolvesALayoutOfEachModuleToItsBinding() {
        // An activity's inflater supplies the activity's theme to these layouts.
        LayoutInflater inflater = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get().getLayoutInflater();
        // layouts and modules are parallel arrays: the binding inflated from layouts[i] must lie
        // in package modules[i]. The trailing dot keeps a package from matching a longer one that
        // starts the same way.
        int[] layouts = {R.layout.confirm_dialog_fragment, R.layout.create_profile_activity, R.layout.activity_signup_form,
                R.layout.course_reader_activity, R.layout.category_progress_layout, R.layout.account_activity, R.layout.couple_view};
        String[] modules = {"com.fenleren.android.common.", "com.fenleren.studentprofile.", "com.fenleren.signup.",
                "com.fenleren.android.coursereader.", "com.fenleren.chapternavigation.", "com.fenleren.android.databinding.",
                "com.fenleren.android.evaluation."};
        for (int i = 0; i < layouts.length; i++) {
            // The expected package is also the assertion message, so a failure names the module.
            assertTrue(modules[i], DataBindingUtil.inflate(inflater, layouts[i], null, false).getClass().getName().startsWith(modules[i]));
        }
    }
}
