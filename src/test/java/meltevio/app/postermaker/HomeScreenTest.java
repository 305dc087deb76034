/*
 * Robolectric tests of the home screen and the screens next to it. Each home button must start the
 * right screen, back must lead through ExitActivity, a connectivity broadcast must reach a
 * NetworkAdActivity only while it is resumed, and CustomViewPager must ignore swipes once paging
 * is off. Started activities are read from the shadow's queue, and each read consumes one entry in
 * order.
 */
package meltevio.app.postermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import meltevio.app.postermaker.PosterMaker.MagazinePoster;
import meltevio.app.postermaker.PosterMaker.MainActivity;
import meltevio.app.postermaker.PosterMaker.PeoplePoster;
import meltevio.app.postermaker.splashdata.activity.ExitActivity;
import meltevio.app.postermaker.splashdata.activity.MyCreationActivity;
import meltevio.app.postermaker.splashdata.activity.TabActivity;
import meltevio.app.postermaker.splashdata.receiver.NetworkChangeReceiver;
import meltevio.app.postermaker.splashdata.view.CustomViewPager;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Clicks one button and returns the class name of the activity it started.
     * getNextStartedActivity removes that intent, so the next call sees only its own click. If the
     * click started nothing, this throws NullPointerException.
     */
    private static String opened(MainActivity home, int button) {
        home.findViewById(button).performClick();
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachButtonOpensItsScreenAndCategory() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(MagazinePoster.class.getName(), opened(home, R.id.llpiptype));
        // selectedCategory is a static that each click overwrites, so it is checked right after
        // each click: llpiptype sets 1, llmobile sets 2 and llmagazin sets 0.
        assertEquals(1, MainActivity.selectedCategory);
        assertEquals(MagazinePoster.class.getName(), opened(home, R.id.llmobile));
        assertEquals(2, MainActivity.selectedCategory);
        assertEquals(MagazinePoster.class.getName(), opened(home, R.id.llmagazin));
        assertEquals(0, MainActivity.selectedCategory);
        assertEquals(PeoplePoster.class.getName(), opened(home, R.id.llstart));
        assertEquals(MyCreationActivity.class.getName(), opened(home, R.id.llcreation));
    }

    @Test
    public void backOpensExitWhichLeavesOrGoesHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        // The flags must be exactly these two, so the exit screen starts in a new task and the old
        // task is cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, exit.getFlags());

        // Two separate ExitActivity instances are built from the same intent, so each button is
        // tried on a fresh screen.
        ExitActivity goHome = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        goHome.findViewById(R.id.btn_home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(goHome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(goHome.isFinishing());

        ExitActivity leave = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        leave.findViewById(R.id.btn_exit).performClick();
        assertTrue(leave.isFinishing());
        // btn_exit only finishes the screen and starts nothing else.
        assertEquals(null, shadowOf(leave).getNextStartedActivity());
    }

    /**
     * Counts ad requests through the entries logged under the fbad tag. NetworkAdActivity writes
     * these only in onError, so the count relies on every load failing once in this environment.
     */
    private static long adRequests() {
        return ShadowLog.getLogsForTag("fbad").size();
    }

    @Test
    public void connectivityChangeRequestsTheHostsAdAgainWhileItRuns() {
        // setup leaves the activity resumed, so its receiver is registered before the broadcast is
        // sent.
        ActivityController<TabActivity> host = Robolectric.buildActivity(TabActivity.class).setup();
        long before = adRequests();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered on the main looper, and idling it makes onReceive run before
        // the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, adRequests());

        // Pausing unregisters the receiver, so the second broadcast must add nothing.
        host.pause().stop();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, adRequests());

        // A receiver made with the no-argument constructor has no host activity. Calling it
        // directly must neither throw nor request an ad.
        new NetworkChangeReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(before + 1, adRequests());
    }

    /**
     * Drags from x=300 to x=20 in fourteen 20 px moves, 10 ms apart, which is fast and long enough
     * to flip one page. It then idles for a second so the settling scroll ends.
     */
    private static void swipeLeft(View pager) {
        long time = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 300, 100, 0));
        for (int x = 280; x >= 20; x -= 20) {
            time += 10;
            pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 20, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    @Test
    public void customViewPagerSwipesOnlyWhilePagingIsEnabled() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        CustomViewPager pager = new CustomViewPager(screen, null);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        screen.setContentView(pager);
        // Idling lets the pager lay out and its adapter create pages before the first swipe.
        shadowOf(Looper.getMainLooper()).idle();

        swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());

        pager.setPagingEnabled(false);
        swipeLeft(pager);
        // With paging off, the same swipe leaves the pager on page 1, and onTouchEvent declines
        // even a fresh ACTION_DOWN.
        assertEquals(1, pager.getCurrentItem());
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0)));
    }
}
