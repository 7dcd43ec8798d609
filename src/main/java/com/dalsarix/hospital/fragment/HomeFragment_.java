/*
 * Subclass of HomeFragment that carries out its annotations: it inflates fragment_home, looks up
 * each @ViewById field once the view exists, and then calls initT. In onCreate it registers itself
 * on its own OnViewChangedNotifier. onViewCreated fires that notifier, which calls onViewChanged
 * with this fragment as the view source. onDestroyView clears the root view and every bound field.
 */
package com.dalsarix.hospital.fragment;

import android.os.Bundle;
import android.view.View;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeFragment_
    extends HomeFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so that init_ registers this fragment on its own notifier,
        // and the previous one is restored after super.onCreate, so the swap lasts only for this
        // call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so a lookup outside that
        // window leaves the field null.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class is kept; otherwise fragment_home is inflated without
        // attaching to container, since the fragment manager attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(com.dalsarix.hospital.R.layout.fragment_home, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super.onDestroyView so the fragment keeps no reference to the destroyed
        // view tree; the next onViewCreated binds them again.
        contentView_ = null;
        banner = null;
        menuRecyclerview = null;
        repairLayout = null;
        repairApplyLayout = null;
        approvalLayout = null;
        assetsLayout = null;
        scanLayout = null;
        assetsImgLayout = null;
        assetsTransferLayout = null;
        assetsScrapLayout = null;
        maintenanceLayout = null;
        processLayout = null;
        contractLayout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the fields and runs initT, so the base onViewCreated
        // runs before any field is set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HomeFragment_.FragmentBuilder_ builder() {
        return new HomeFragment_.FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        banner = hasViews.internalFindViewById(com.dalsarix.hospital.R.id.banner);
        menuRecyclerview = hasViews.internalFindViewById(com.dalsarix.hospital.R.id.menu_recyclerview);
        repairLayout = hasViews.internalFindViewById(com.dalsarix.hospital.R.id.layout_repair);
        repairApplyLayout = hasViews.internalFindViewById(com.dalsarix.hospital.R.id.layout_repair_apply);
        approvalLayout = hasViews.internalFindViewById(com.dalsarix.hospital.R.id.layout_approval);
        assetsLayout = hasViews.internalFindViewById(com.dalsarix.hospital.R.id.layout_assets);
        scanLayout = hasViews.internalFindViewById(com.dalsarix.hospital.R.id.layout_scan);
        assetsImgLayout = hasViews.internalFindViewById(com.dalsarix.hospital.R.id.layout_assets_img);
        assetsTransferLayout = hasViews.internalFindViewById(com.dalsarix.hospital.R.id.layout_transfer);
        assetsScrapLayout = hasViews.internalFindViewById(com.dalsarix.hospital.R.id.layout_scrap);
        maintenanceLayout = hasViews.internalFindViewById(com.dalsarix.hospital.R.id.layout_maintenance);
        processLayout = hasViews.internalFindViewById(com.dalsarix.hospital.R.id.layout_repair_process);
        contractLayout = hasViews.internalFindViewById(com.dalsarix.hospital.R.id.layout_contract);
        // initT runs only after all thirteen fields are assigned; a layout lacking one of these
        // ids leaves that field null.
        initT();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<HomeFragment_.FragmentBuilder_, HomeFragment>
    {


        @Override
        public HomeFragment build() {
            HomeFragment_ fragment_ = new HomeFragment_();
            // args is the Bundle collected by the builder; it becomes the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
