/*
 * Shows a bottom-anchored dialog holding a tab strip over an eight-page pager, where each page is
 * a four-column grid of sticker images. onCreateDialog inflates the layout, binds tabLayout and
 * viewPager, and calls setupTabs, which attaches StickerPagerAdapter and lets setupWithViewPager
 * create one tab per page. The icon loop can only run after that, because the tabs do not exist
 * before setupTabs returns. Each page the pager builds fills its own id list and wraps it in a
 * StickerAdapter with this sheet as its listener, so a tap on a grid cell comes back through
 * onStickerSelected.
 */
package meltevio.app.postermaker.PosterMaker.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import meltevio.app.postermaker.PosterMaker.Mag_EditActivity;
import meltevio.app.postermaker.PosterMaker.PeoplePosterEdit;
import meltevio.app.postermaker.PosterMaker.adapter.StickerAdapter;
import meltevio.app.postermaker.R;

/**
 * Sheet of eight tabbed sticker grids. Choosing a sticker passes its resource id to
 * Mag_EditActivity or PeoplePosterEdit, whichever getActivity() is, and then calls dismiss().
 */
public class StickerSheet extends DialogFragment implements StickerAdapter.OnStickerSelectListener {
    /**
     * Both views are assigned in onCreateDialog and stay null until then, so setupTabs and the
     * icon loop must run after those findViewById calls.
     */
    TabLayout tabLayout;
    ViewPager viewPager;
    // One icon per pager tab, in page order.
    private int[] tabIcons = {R.mipmap.mo1, R.mipmap.s1, R.mipmap.w1, R.mipmap.m1, R.mipmap.g1, R.mipmap.b1, R.mipmap.girl1, R.mipmap.girlb1};

    /**
     * Adds the listeners, sets the adapter, and then links the tab strip to the pager. The tabs
     * are created from the adapter inside setupWithViewPager, so the adapter must be set first.
     */
    private void setupTabs() {
        // With a limit of 1, the pager keeps one page on each side of the current page. Pages
        // further away go through destroyItem and are rebuilt by instantiateItem when the user
        // scrolls back.
        this.viewPager.setOffscreenPageLimit(1);
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab tap moves the pager to the page at the same index, because tabs and pages
                // share positions 0 to 7.
                StickerSheet.this.viewPager.setCurrentItem(tab.getPosition());
            }

            public void onTabUnselected(TabLayout.Tab tab) {
            }

            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                StickerSheet.this.viewPager.setCurrentItem(position);
            }
        });
        // The adapter receives the fragment's context, which it uses for the grid layout manager
        // and for each StickerAdapter.
        this.viewPager.setAdapter(new StickerPagerAdapter(getContext()));
        // Creates one tab per page from getCount (8). Since getPageTitle returns null, these tabs
        // have no text until the custom icon views are attached.
        this.tabLayout.setupWithViewPager(this.viewPager);
    }

    /**
     * Called through StickerAdapter.OnStickerSelectListener, because every page's StickerAdapter
     * receives StickerSheet.this. The value passed in is expected to be one of the mipmap resource
     * ids held in that page's list.
     */
    @Override
    public void onStickerSelected(int sticker) {
        // If getActivity() is neither editor type, no sticker is added, but dismiss() still runs.
        if (getActivity() instanceof Mag_EditActivity) {
            ((Mag_EditActivity) getActivity()).addNewSticker(sticker);
        } else if (getActivity() instanceof PeoplePosterEdit) {
            ((PeoplePosterEdit) getActivity()).onImageChosen(sticker);
        }
        // Dismissing after the handoff closes the sheet, so each opening of the sheet hands at
        // most one sticker to the editor.
        dismiss();
    }

    /**
     * Builds its own Dialog rather than the default one, with the sheet layout, size, gravity, tab
     * icons and back-key handling, and shows it before returning it.
     */
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        View inflate = View.inflate(getContext(), R.layout.dialog_bottom_sheet, null);
        // The dialog uses the MaterialDialogSheet style and is built on getActivity(), so this
        // runs only while the fragment is attached.
        Dialog dialog = new Dialog(getActivity(), R.style.MaterialDialogSheet);
        this.tabLayout = (TabLayout) inflate.findViewById(R.id.bottom_sheet_tabs);
        this.viewPager = (ViewPager) inflate.findViewById(R.id.bottom_sheet_viewpager);
        setupTabs();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Reads the size of the default display in pixels, which is used only to derive the sheet
        // height.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Integer division truncates. For example, a 1920 px tall display gives 640 px and a 1280
        // px display gives 426 px.
        int sheetHeight = displayMetrics.heightPixels / 3;
        dialog.setContentView(inflate);
        // Canceling by the back key is handled separately by the key listener below, while touches
        // outside the window still cancel the dialog.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The window spans the full width at one third of the display
        // height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, sheetHeight);
        // Pinned to the bottom edge.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Runs once per tab that setupWithViewPager created. tabIndex is also the index into
        // tabIcons, so the tab count (8) must not exceed that array's length of 8, or the lookup
        // goes out of bounds.
        for (int tabIndex = 0; tabIndex < this.tabLayout.getTabCount(); tabIndex++) {
            TabLayout.Tab tab = this.tabLayout.getTabAt(tabIndex);
            // getTabAt can return null, and this check skips such a tab instead of failing.
            if (tab != null) {
                // The root of my_custom_tab is cast straight to ImageView, so that layout's root
                // element must be an ImageView.
                ImageView imageView = (ImageView) LayoutInflater.from(this.tabLayout.getContext()).inflate(R.layout.my_custom_tab, null);
                imageView.setImageResource(this.tabIcons[tabIndex]);
                // The custom view replaces the empty title with the icon at the same index, in the
                // order mo, s, w, m, g, b, girl, girlb.
                tab.setCustomView(imageView);
            }
        }
        // The listener receives every key event the dialog sees while it has focus.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Back key closes the sheet.
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    // Returning false for other keys leaves them to the dialog's default handling.
                    return false;
                }
                StickerSheet.this.dismiss();
                // Returning true consumes the back key, so the dialog's own cancel on back does
                // not also run. The sheet closes through dismiss() instead.
                return true;
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Supplies the eight pages. The adapter and recyclerView fields always refer to the most
     * recently built page only, because each instantiateItem call overwrites them.
     */
    class StickerPagerAdapter extends PagerAdapter {
        StickerAdapter adapter;
        private final Context context;
        /**
         * One id list per page. A list is cleared and refilled each time its page is built, and
         * the same list instance is then handed to a new StickerAdapter.
         */
        ArrayList<Integer> girlResIds = new ArrayList<>();
        ArrayList<Integer> girlbResIds = new ArrayList<>();
        ArrayList<Integer> bResIds = new ArrayList<>();
        ArrayList<Integer> gResIds = new ArrayList<>();
        ArrayList<Integer> mResIds = new ArrayList<>();
        ArrayList<Integer> moResIds = new ArrayList<>();
        RecyclerView recyclerView;
        ArrayList<Integer> sResIds = new ArrayList<>();
        ArrayList<Integer> wResIds = new ArrayList<>();

        public StickerPagerAdapter(Context context) {
            this.context = context;
        }

        /**
         * Clears the list before adding, so repeated page builds keep exactly ten ids instead of
         * appending duplicates. The adding order is the grid order.
         */
        private void loadWIds() {
            this.wResIds.clear();
            this.wResIds.add(Integer.valueOf(R.mipmap.w1));
            this.wResIds.add(Integer.valueOf(R.mipmap.w2));
            this.wResIds.add(Integer.valueOf(R.mipmap.w3));
            this.wResIds.add(Integer.valueOf(R.mipmap.w4));
            this.wResIds.add(Integer.valueOf(R.mipmap.w5));
            this.wResIds.add(Integer.valueOf(R.mipmap.w6));
            this.wResIds.add(Integer.valueOf(R.mipmap.w7));
            this.wResIds.add(Integer.valueOf(R.mipmap.w8));
            this.wResIds.add(Integer.valueOf(R.mipmap.w9));
            this.wResIds.add(Integer.valueOf(R.mipmap.w10));
        }

        /**
         * Loads 38 ids, m1 to m38. Clearing first means a rebuilt page still holds 38 ids.
         */
        private void loadMIds() {
            this.mResIds.clear();
            this.mResIds.add(Integer.valueOf(R.mipmap.m1));
            this.mResIds.add(Integer.valueOf(R.mipmap.m2));
            this.mResIds.add(Integer.valueOf(R.mipmap.m3));
            this.mResIds.add(Integer.valueOf(R.mipmap.m4));
            this.mResIds.add(Integer.valueOf(R.mipmap.m5));
            this.mResIds.add(Integer.valueOf(R.mipmap.m6));
            this.mResIds.add(Integer.valueOf(R.mipmap.m7));
            this.mResIds.add(Integer.valueOf(R.mipmap.m8));
            this.mResIds.add(Integer.valueOf(R.mipmap.m9));
            this.mResIds.add(Integer.valueOf(R.mipmap.m10));
            this.mResIds.add(Integer.valueOf(R.mipmap.m11));
            this.mResIds.add(Integer.valueOf(R.mipmap.m12));
            this.mResIds.add(Integer.valueOf(R.mipmap.m13));
            this.mResIds.add(Integer.valueOf(R.mipmap.m14));
            this.mResIds.add(Integer.valueOf(R.mipmap.m15));
            this.mResIds.add(Integer.valueOf(R.mipmap.m16));
            this.mResIds.add(Integer.valueOf(R.mipmap.m17));
            this.mResIds.add(Integer.valueOf(R.mipmap.m18));
            this.mResIds.add(Integer.valueOf(R.mipmap.m19));
            this.mResIds.add(Integer.valueOf(R.mipmap.m20));
            this.mResIds.add(Integer.valueOf(R.mipmap.m21));
            this.mResIds.add(Integer.valueOf(R.mipmap.m22));
            this.mResIds.add(Integer.valueOf(R.mipmap.m23));
            this.mResIds.add(Integer.valueOf(R.mipmap.m24));
            this.mResIds.add(Integer.valueOf(R.mipmap.m25));
            this.mResIds.add(Integer.valueOf(R.mipmap.m26));
            this.mResIds.add(Integer.valueOf(R.mipmap.m27));
            this.mResIds.add(Integer.valueOf(R.mipmap.m28));
            this.mResIds.add(Integer.valueOf(R.mipmap.m29));
            this.mResIds.add(Integer.valueOf(R.mipmap.m30));
            this.mResIds.add(Integer.valueOf(R.mipmap.m31));
            this.mResIds.add(Integer.valueOf(R.mipmap.m32));
            this.mResIds.add(Integer.valueOf(R.mipmap.m33));
            this.mResIds.add(Integer.valueOf(R.mipmap.m34));
            this.mResIds.add(Integer.valueOf(R.mipmap.m35));
            this.mResIds.add(Integer.valueOf(R.mipmap.m36));
            this.mResIds.add(Integer.valueOf(R.mipmap.m37));
            this.mResIds.add(Integer.valueOf(R.mipmap.m38));
        }

        /**
         * Loads ten ids, g1 to g10, after clearing, for page 4.
         */
        private void loadGIds() {
            this.gResIds.clear();
            this.gResIds.add(Integer.valueOf(R.mipmap.g1));
            this.gResIds.add(Integer.valueOf(R.mipmap.g2));
            this.gResIds.add(Integer.valueOf(R.mipmap.g3));
            this.gResIds.add(Integer.valueOf(R.mipmap.g4));
            this.gResIds.add(Integer.valueOf(R.mipmap.g5));
            this.gResIds.add(Integer.valueOf(R.mipmap.g6));
            this.gResIds.add(Integer.valueOf(R.mipmap.g7));
            this.gResIds.add(Integer.valueOf(R.mipmap.g8));
            this.gResIds.add(Integer.valueOf(R.mipmap.g9));
            this.gResIds.add(Integer.valueOf(R.mipmap.g10));
        }

        /**
         * Loads 27 ids, b1 to b27, after clearing, for page 5.
         */
        private void loadBIds() {
            this.bResIds.clear();
            this.bResIds.add(Integer.valueOf(R.mipmap.b1));
            this.bResIds.add(Integer.valueOf(R.mipmap.b2));
            this.bResIds.add(Integer.valueOf(R.mipmap.b3));
            this.bResIds.add(Integer.valueOf(R.mipmap.b4));
            this.bResIds.add(Integer.valueOf(R.mipmap.b5));
            this.bResIds.add(Integer.valueOf(R.mipmap.b6));
            this.bResIds.add(Integer.valueOf(R.mipmap.b7));
            this.bResIds.add(Integer.valueOf(R.mipmap.b8));
            this.bResIds.add(Integer.valueOf(R.mipmap.b9));
            this.bResIds.add(Integer.valueOf(R.mipmap.b10));
            this.bResIds.add(Integer.valueOf(R.mipmap.b11));
            this.bResIds.add(Integer.valueOf(R.mipmap.b12));
            this.bResIds.add(Integer.valueOf(R.mipmap.b13));
            this.bResIds.add(Integer.valueOf(R.mipmap.b14));
            this.bResIds.add(Integer.valueOf(R.mipmap.b15));
            this.bResIds.add(Integer.valueOf(R.mipmap.b16));
            this.bResIds.add(Integer.valueOf(R.mipmap.b17));
            this.bResIds.add(Integer.valueOf(R.mipmap.b18));
            this.bResIds.add(Integer.valueOf(R.mipmap.b19));
            this.bResIds.add(Integer.valueOf(R.mipmap.b20));
            this.bResIds.add(Integer.valueOf(R.mipmap.b21));
            this.bResIds.add(Integer.valueOf(R.mipmap.b22));
            this.bResIds.add(Integer.valueOf(R.mipmap.b23));
            this.bResIds.add(Integer.valueOf(R.mipmap.b24));
            this.bResIds.add(Integer.valueOf(R.mipmap.b25));
            this.bResIds.add(Integer.valueOf(R.mipmap.b26));
            this.bResIds.add(Integer.valueOf(R.mipmap.b27));
        }

        /**
         * Loads ten ids, girl1 to girl10, after clearing, for page 6.
         */
        private void loadGirlIds() {
            this.girlResIds.clear();
            this.girlResIds.add(Integer.valueOf(R.mipmap.girl1));
            this.girlResIds.add(Integer.valueOf(R.mipmap.girl2));
            this.girlResIds.add(Integer.valueOf(R.mipmap.girl3));
            this.girlResIds.add(Integer.valueOf(R.mipmap.girl4));
            this.girlResIds.add(Integer.valueOf(R.mipmap.girl5));
            this.girlResIds.add(Integer.valueOf(R.mipmap.girl6));
            this.girlResIds.add(Integer.valueOf(R.mipmap.girl7));
            this.girlResIds.add(Integer.valueOf(R.mipmap.girl8));
            this.girlResIds.add(Integer.valueOf(R.mipmap.girl9));
            this.girlResIds.add(Integer.valueOf(R.mipmap.girl10));
        }

        /**
         * Loads ten ids, girlb1 to girlb10, after clearing, for page 7.
         */
        private void loadGirlbIds() {
            this.girlbResIds.clear();
            this.girlbResIds.add(Integer.valueOf(R.mipmap.girlb1));
            this.girlbResIds.add(Integer.valueOf(R.mipmap.girlb2));
            this.girlbResIds.add(Integer.valueOf(R.mipmap.girlb3));
            this.girlbResIds.add(Integer.valueOf(R.mipmap.girlb4));
            this.girlbResIds.add(Integer.valueOf(R.mipmap.girlb5));
            this.girlbResIds.add(Integer.valueOf(R.mipmap.girlb6));
            this.girlbResIds.add(Integer.valueOf(R.mipmap.girlb7));
            this.girlbResIds.add(Integer.valueOf(R.mipmap.girlb8));
            this.girlbResIds.add(Integer.valueOf(R.mipmap.girlb9));
            this.girlbResIds.add(Integer.valueOf(R.mipmap.girlb10));
        }

        // Builds the sticker grid page for the given tab position.
        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            // The page is inflated with attachToRoot false and is added to the container
            // explicitly further down.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_nested_scroll, viewGroup, false);
            this.recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_stickerlist);
            this.recyclerView.setHasFixedSize(true);
            // Four columns per row. For example, the 38 ids of page 0 fill 9 full rows and a last
            // row of 2, giving 10 rows.
            this.recyclerView.setLayoutManager(new GridLayoutManager(this.context, 4));
            // Positions map to lists in the same order as tabIcons: 0 mo, 1 s, 2 w, 3 m, 4 g, 5 b,
            // 6 girl, 7 girlb. getCount is 8, so no other position reaches this chain.
            if (position == 0) {
                // The load methods clear their list themselves as well, so the page always holds
                // exactly its fixed set of ids.
                this.moResIds.clear();
                loadMoIds();
                // Passing StickerSheet.this as the listener routes a tap on this grid to
                // onStickerSelected.
                this.adapter = new StickerAdapter(this.context, StickerSheet.this, this.moResIds);
            } else if (position == 1) {
                this.sResIds.clear();
                loadSIds();
                this.adapter = new StickerAdapter(this.context, StickerSheet.this, this.sResIds);
            } else if (position == 2) {
                this.wResIds.clear();
                loadWIds();
                this.adapter = new StickerAdapter(this.context, StickerSheet.this, this.wResIds);
            } else if (position == 3) {
                this.mResIds.clear();
                loadMIds();
                this.adapter = new StickerAdapter(this.context, StickerSheet.this, this.mResIds);
            } else if (position == 4) {
                this.gResIds.clear();
                loadGIds();
                this.adapter = new StickerAdapter(this.context, StickerSheet.this, this.gResIds);
            } else if (position == 5) {
                this.bResIds.clear();
                loadBIds();
                this.adapter = new StickerAdapter(this.context, StickerSheet.this, this.bResIds);
            } else if (position == 6) {
                this.girlResIds.clear();
                loadGirlIds();
                this.adapter = new StickerAdapter(this.context, StickerSheet.this, this.girlResIds);
            } else if (position == 7) {
                this.girlbResIds.clear();
                loadGirlbIds();
                this.adapter = new StickerAdapter(this.context, StickerSheet.this, this.girlbResIds);
            }
            // Sets the adapter chosen for this position. It is only left over from an earlier page
            // if a position outside 0 to 7 were requested.
            this.recyclerView.setAdapter(this.adapter);
            // The page view is added to the container and also returned as the page's key object,
            // which isViewFromObject relies on.
            viewGroup.addView(inflate);
            return inflate;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int position, Object object) {
            // Removes only the page view. The id list keeps its contents until the page is built
            // again and refills it.
            viewGroup.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page matches its key only by identity, because instantiateItem returns the
            // inflated view itself as the key.
            return object == view;
        }

        @Override
        public int getCount() {
            // The page count must stay equal to the length of tabIcons and to the number of
            // branches in instantiateItem. Otherwise the icon loop runs past the array, or a page
            // gets no adapter of its own.
            return 8;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A null title leaves the tabs made by setupWithViewPager without text, and the custom
            // icon views fill them instead.
            return null;
        }

        /**
         * Loads 38 ids, mo1 to mo38, for page 0 after clearing. This method and loadSIds are
         * public, unlike the other loaders.
         */
        public void loadMoIds() {
            this.moResIds.clear();
            this.moResIds.add(Integer.valueOf(R.mipmap.mo1));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo2));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo3));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo4));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo5));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo6));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo7));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo8));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo9));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo10));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo11));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo12));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo13));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo14));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo15));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo16));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo17));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo18));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo19));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo20));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo21));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo22));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo23));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo24));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo25));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo26));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo27));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo28));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo29));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo30));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo31));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo32));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo33));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo34));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo35));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo36));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo37));
            this.moResIds.add(Integer.valueOf(R.mipmap.mo38));
        }

        /**
         * Loads ten ids, s1 to s10, for page 1 after clearing, so a rebuilt page still holds ten.
         */
        public void loadSIds() {
            this.sResIds.clear();
            this.sResIds.add(Integer.valueOf(R.mipmap.s1));
            this.sResIds.add(Integer.valueOf(R.mipmap.s2));
            this.sResIds.add(Integer.valueOf(R.mipmap.s3));
            this.sResIds.add(Integer.valueOf(R.mipmap.s4));
            this.sResIds.add(Integer.valueOf(R.mipmap.s5));
            this.sResIds.add(Integer.valueOf(R.mipmap.s6));
            this.sResIds.add(Integer.valueOf(R.mipmap.s7));
            this.sResIds.add(Integer.valueOf(R.mipmap.s8));
            this.sResIds.add(Integer.valueOf(R.mipmap.s9));
            this.sResIds.add(Integer.valueOf(R.mipmap.s10));
        }
    }
}
