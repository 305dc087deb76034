/*
 * Shows a sticker picker as a dialog pinned to the bottom half of the screen, with a row of
 * thumbnail tabs above a swipeable pager of sticker grids. The tabs and the pager are linked both
 * ways, and each tab's icon is set from the matching entry of the thumbnail array. The inner pager
 * adapter builds a page only when the pager asks for it: it fills that category's list of drawable
 * ids and hands the list to a six-column grid backed by StickerAdapter. A tapped sticker id comes
 * back through onStickerSelected, which passes it to whichever known host activity is showing the
 * dialog and then closes the dialog.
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
 * Registers itself with every StickerAdapter it creates, so a tap on any page is reported to this
 * fragment.
 */
public class StickerSheetDialog extends DialogFragment implements StickerAdapter.OnStickerSelectListener {
    ViewPager viewPager;
    TabLayout tabLayout;
    /**
     * The array length sets the page count, and index i gives the icon for tab i. The order must
     * match the position branches in instantiateItem: position 0 shows the mo list, whose first
     * entry is the same drawable used as its tab icon, and so on up to position 7.
     */
    private int[] thumbnailIds = {R.mipmap.mo1, R.mipmap.s1, R.mipmap.w1, R.mipmap.m1,
            R.mipmap.g1, R.mipmap.b1, R.mipmap.girl1, R.mipmap.girlb1};

    /**
     * Needs viewPager and tabLayout to be looked up first, so onCreateDialog calls it right after
     * findViewById.
     */
    private void initTabsAndPager() {
        // Keeps one page on each side of the current page alive. Pages further away are destroyed,
        // and instantiateItem rebuilds them, reloading their lists, when the user returns.
        viewPager.setOffscreenPageLimit(1);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The adapter must be set before setupWithViewPager, which builds one tab per page from
        // getCount and replaces any tabs already there.
        viewPager.setAdapter(new StickerPagerAdapter(getContext()));
        // Because getPageTitle returns null, these tabs have no text until onCreateDialog gives
        // each one a custom icon view.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onStickerSelected(int stickerId) {
        // Chooses the callback by the runtime type of the host activity. If the host is neither
        // type, the id is dropped, but the dialog is still dismissed.
        if (getActivity() instanceof Mag_EditActivity) {
            ((Mag_EditActivity) getActivity()).addNewSticker(stickerId);
        } else if (getActivity() instanceof PeoplePosterEdit) {
            ((PeoplePosterEdit) getActivity()).onImageChosen(stickerId);
        }
        // Runs on every selection, so the user picks one sticker per opening of the sheet.
        dismiss();
    }

    // Builds the bottom-sheet dialog with one tab per sticker category, half the screen high.
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because the view becomes the dialog's whole content through
        // setContentView below.
        View contentView = View.inflate(getContext(), R.layout.dialog_bottom_sheet, null);

        // A plain Dialog with a custom style, not a bottom-sheet widget, so the window's size and
        // bottom placement are set by hand further down.
        Dialog bottomSheetDialog = new Dialog(getActivity(),
                R.style.MaterialDialogSheet);

        tabLayout = contentView.findViewById(R.id.bottom_sheet_tabs);
        viewPager = contentView.findViewById(R.id.bottom_sheet_viewpager);


        initTabsAndPager();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        // Integer division rounds down: a 1920 px display gives 960, and a 1921 px display also
        // gives 960.
        int maxHeight = height / 2;

        bottomSheetDialog.setContentView(contentView);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        // Full width and half the display height, applied to the window after its content is set.
        bottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight);
        bottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Runs after initTabsAndPager, so the tab count equals thumbnailIds.length and every index
        // i used here is within the array.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);

            if (tab != null) {
                // The cast needs the root of my_custom_tab to be an ImageView. Each tab gets its
                // own inflated view.
                ImageView tabView = (ImageView) LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.my_custom_tab, null);
                tabView.setImageResource(thumbnailIds[i]);
                tab.setCustomView(tabView);
            }
        }
        // Closes the fragment, not only the dialog, on a back key event. Returning true consumes
        // the event, so no other back handling runs.
        bottomSheetDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int i, KeyEvent event) {
                // Any key other than back returns false, leaving it to the dialog's default
                // handling.
                boolean result = false;
                if (i == KeyEvent.KEYCODE_BACK) {
                    StickerSheetDialog.this.dismiss();
                    result = true;
                }
                return result;
            }
        });
        bottomSheetDialog.show();
        return bottomSheetDialog;
    }


    /**
     * A non-static inner class, because it reads thumbnailIds and passes the enclosing fragment to
     * each StickerAdapter as the selection listener.
     */
    class StickerPagerAdapter extends PagerAdapter {

        private final Context context;
        /**
         * Both fields hold only the most recently built page. instantiateItem overwrites them for
         * every page, so they do not point to the page currently on screen.
         */
        StickerAdapter adapter;
        RecyclerView recyclerView;
        /**
         * Each category keeps one list for the life of the adapter. The list is cleared and
         * refilled each time its page is rebuilt, so ids never pile up.
         */
        ArrayList<Integer> moImages = new ArrayList<Integer>();
        ArrayList<Integer> sImages = new ArrayList<>();
        ArrayList<Integer> wImages = new ArrayList<>();
        ArrayList<Integer> mImages = new ArrayList<>();
        ArrayList<Integer> gImages = new ArrayList<>();
        ArrayList<Integer> bImages = new ArrayList<>();
        ArrayList<Integer> girlImages = new ArrayList<>();
        ArrayList<Integer> girlbImages = new ArrayList<>();

        public StickerPagerAdapter(Context context) {
            this.context = context;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with attachToRoot false and added to the container below, as PagerAdapter
            // requires instantiateItem to do.
            View view = LayoutInflater.from(container.getContext()).
                    inflate(R.layout.fragment_nested_scroll, container, false);
            recyclerView = view.findViewById(R.id.rv_stickerlist);
            recyclerView.setHasFixedSize(true);
            // Six columns, so the 38 stickers of position 0 take seven rows: six full rows of six,
            // plus a row of two.
            recyclerView.setLayoutManager(new GridLayoutManager(this.context, 6));
            // Positions run from 0 to 7 because getCount returns the length of the eight-entry
            // thumbnail array. Each branch swaps in a new adapter built on a freshly loaded list.
            if (position == 0) {
                moImages.clear();
                loadMoImages();
                adapter = new StickerAdapter(this.context, StickerSheetDialog.this, moImages);
            } else if (position == 1) {
                sImages.clear();
                loadSImages();
                adapter = new StickerAdapter(this.context, StickerSheetDialog.this, sImages);
            } else if (position == 2) {
                wImages.clear();
                loadWImages();
                adapter = new StickerAdapter(this.context, StickerSheetDialog.this, wImages);
            } else if (position == 3) {
                mImages.clear();
                loadMImages();
                adapter = new StickerAdapter(this.context, StickerSheetDialog.this, mImages);
            } else if (position == 4) {
                gImages.clear();
                loadGImages();
                adapter = new StickerAdapter(this.context, StickerSheetDialog.this, gImages);
            } else if (position == 5) {
                bImages.clear();
                loadBImages();
                adapter = new StickerAdapter(this.context, StickerSheetDialog.this, bImages);
            } else if (position == 6) {
                girlImages.clear();
                loadGirlImages();
                adapter = new StickerAdapter(this.context, StickerSheetDialog.this, girlImages);
            } else if (position == 7) {
                girlbImages.clear();
                loadGirlbImages();
                adapter = new StickerAdapter(this.context, StickerSheetDialog.this, girlbImages);
            }
            recyclerView.setAdapter(adapter);
            // The returned view is both the page and the key object, which isViewFromObject
            // compares by identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes only the view. The category list stays in its field and is refilled if the
            // page is built again.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Ties the number of pages to the thumbnail array, so a new category needs a thumbnail
            // entry and a matching branch in instantiateItem.
            return thumbnailIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object == view;
        }

        /**
         * Null titles leave the tabs text-free. Only the icons set in onCreateDialog identify
         * them.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }

        /**
         * Loads 38 ids, mo1 to mo38, in the order the grid shows them. It clears first, so
         * repeated calls give the same list.
         */
        public void loadMoImages() {
            moImages.clear();
            moImages.add(R.mipmap.mo1);
            moImages.add(R.mipmap.mo2);
            moImages.add(R.mipmap.mo3);
            moImages.add(R.mipmap.mo4);
            moImages.add(R.mipmap.mo5);
            moImages.add(R.mipmap.mo6);
            moImages.add(R.mipmap.mo7);
            moImages.add(R.mipmap.mo8);
            moImages.add(R.mipmap.mo9);
            moImages.add(R.mipmap.mo10);
            moImages.add(R.mipmap.mo11);
            moImages.add(R.mipmap.mo12);
            moImages.add(R.mipmap.mo13);
            moImages.add(R.mipmap.mo14);
            moImages.add(R.mipmap.mo15);
            moImages.add(R.mipmap.mo16);
            moImages.add(R.mipmap.mo17);
            moImages.add(R.mipmap.mo18);
            moImages.add(R.mipmap.mo19);
            moImages.add(R.mipmap.mo20);
            moImages.add(R.mipmap.mo21);
            moImages.add(R.mipmap.mo22);
            moImages.add(R.mipmap.mo23);
            moImages.add(R.mipmap.mo24);
            moImages.add(R.mipmap.mo25);
            moImages.add(R.mipmap.mo26);
            moImages.add(R.mipmap.mo27);
            moImages.add(R.mipmap.mo28);
            moImages.add(R.mipmap.mo29);
            moImages.add(R.mipmap.mo30);
            moImages.add(R.mipmap.mo31);
            moImages.add(R.mipmap.mo32);
            moImages.add(R.mipmap.mo33);
            moImages.add(R.mipmap.mo34);
            moImages.add(R.mipmap.mo35);
            moImages.add(R.mipmap.mo36);
            moImages.add(R.mipmap.mo37);
            moImages.add(R.mipmap.mo38);
        }

        /**
         * Ten ids, s1 to s10. The first one is also the tab icon for position 1.
         */
        public void loadSImages() {
            sImages.clear();
            sImages.add(R.mipmap.s1);
            sImages.add(R.mipmap.s2);
            sImages.add(R.mipmap.s3);
            sImages.add(R.mipmap.s4);
            sImages.add(R.mipmap.s5);
            sImages.add(R.mipmap.s6);
            sImages.add(R.mipmap.s7);
            sImages.add(R.mipmap.s8);
            sImages.add(R.mipmap.s9);
            sImages.add(R.mipmap.s10);
        }

        /**
         * Ten ids, w1 to w10, for position 2. The list is cleared first, like every loader here.
         */
        private void loadWImages() {
            wImages.clear();
            wImages.add(R.mipmap.w1);
            wImages.add(R.mipmap.w2);
            wImages.add(R.mipmap.w3);
            wImages.add(R.mipmap.w4);
            wImages.add(R.mipmap.w5);
            wImages.add(R.mipmap.w6);
            wImages.add(R.mipmap.w7);
            wImages.add(R.mipmap.w8);
            wImages.add(R.mipmap.w9);
            wImages.add(R.mipmap.w10);
        }

        /**
         * Thirty-eight ids, m1 to m38, for position 3. That is six full rows and one row of two in
         * the six-column grid.
         */
        private void loadMImages() {
            mImages.clear();
            mImages.add(R.mipmap.m1);
            mImages.add(R.mipmap.m2);
            mImages.add(R.mipmap.m3);
            mImages.add(R.mipmap.m4);
            mImages.add(R.mipmap.m5);
            mImages.add(R.mipmap.m6);
            mImages.add(R.mipmap.m7);
            mImages.add(R.mipmap.m8);
            mImages.add(R.mipmap.m9);
            mImages.add(R.mipmap.m10);
            mImages.add(R.mipmap.m11);
            mImages.add(R.mipmap.m12);
            mImages.add(R.mipmap.m13);
            mImages.add(R.mipmap.m14);
            mImages.add(R.mipmap.m15);
            mImages.add(R.mipmap.m16);
            mImages.add(R.mipmap.m17);
            mImages.add(R.mipmap.m18);
            mImages.add(R.mipmap.m19);
            mImages.add(R.mipmap.m20);
            mImages.add(R.mipmap.m21);
            mImages.add(R.mipmap.m22);
            mImages.add(R.mipmap.m23);
            mImages.add(R.mipmap.m24);
            mImages.add(R.mipmap.m25);
            mImages.add(R.mipmap.m26);
            mImages.add(R.mipmap.m27);
            mImages.add(R.mipmap.m28);
            mImages.add(R.mipmap.m29);
            mImages.add(R.mipmap.m30);
            mImages.add(R.mipmap.m31);
            mImages.add(R.mipmap.m32);
            mImages.add(R.mipmap.m33);
            mImages.add(R.mipmap.m34);
            mImages.add(R.mipmap.m35);
            mImages.add(R.mipmap.m36);
            mImages.add(R.mipmap.m37);
            mImages.add(R.mipmap.m38);
        }

        /**
         * Ten ids, g1 to g10, for position 4. The first id also serves as that tab's icon.
         */
        private void loadGImages() {
            gImages.clear();
            gImages.add(R.mipmap.g1);
            gImages.add(R.mipmap.g2);
            gImages.add(R.mipmap.g3);
            gImages.add(R.mipmap.g4);
            gImages.add(R.mipmap.g5);
            gImages.add(R.mipmap.g6);
            gImages.add(R.mipmap.g7);
            gImages.add(R.mipmap.g8);
            gImages.add(R.mipmap.g9);
            gImages.add(R.mipmap.g10);
        }

        /**
         * Twenty-seven ids, b1 to b27, for position 5. That is four full rows of six and a last
         * row of three.
         */
        private void loadBImages() {
            bImages.clear();
            bImages.add(R.mipmap.b1);
            bImages.add(R.mipmap.b2);
            bImages.add(R.mipmap.b3);
            bImages.add(R.mipmap.b4);
            bImages.add(R.mipmap.b5);
            bImages.add(R.mipmap.b6);
            bImages.add(R.mipmap.b7);
            bImages.add(R.mipmap.b8);
            bImages.add(R.mipmap.b9);
            bImages.add(R.mipmap.b10);
            bImages.add(R.mipmap.b11);
            bImages.add(R.mipmap.b12);
            bImages.add(R.mipmap.b13);
            bImages.add(R.mipmap.b14);
            bImages.add(R.mipmap.b15);
            bImages.add(R.mipmap.b16);
            bImages.add(R.mipmap.b17);
            bImages.add(R.mipmap.b18);
            bImages.add(R.mipmap.b19);
            bImages.add(R.mipmap.b20);
            bImages.add(R.mipmap.b21);
            bImages.add(R.mipmap.b22);
            bImages.add(R.mipmap.b23);
            bImages.add(R.mipmap.b24);
            bImages.add(R.mipmap.b25);
            bImages.add(R.mipmap.b26);
            bImages.add(R.mipmap.b27);
        }

        /**
         * Ten ids, girl1 to girl10, for position 6. Their order is the order shown in the grid.
         */
        private void loadGirlImages() {
            girlImages.clear();
            girlImages.add(R.mipmap.girl1);
            girlImages.add(R.mipmap.girl2);
            girlImages.add(R.mipmap.girl3);
            girlImages.add(R.mipmap.girl4);
            girlImages.add(R.mipmap.girl5);
            girlImages.add(R.mipmap.girl6);
            girlImages.add(R.mipmap.girl7);
            girlImages.add(R.mipmap.girl8);
            girlImages.add(R.mipmap.girl9);
            girlImages.add(R.mipmap.girl10);
        }

        /**
         * Ten ids, girlb1 to girlb10, for position 7, the last page. girlb1 is also the last entry
         * of the thumbnail array.
         */
        private void loadGirlbImages() {
            girlbImages.clear();
            girlbImages.add(R.mipmap.girlb1);
            girlbImages.add(R.mipmap.girlb2);
            girlbImages.add(R.mipmap.girlb3);
            girlbImages.add(R.mipmap.girlb4);
            girlbImages.add(R.mipmap.girlb5);
            girlbImages.add(R.mipmap.girlb6);
            girlbImages.add(R.mipmap.girlb7);
            girlbImages.add(R.mipmap.girlb8);
            girlbImages.add(R.mipmap.girlb9);
            girlbImages.add(R.mipmap.girlb10);
        }
    }
}
