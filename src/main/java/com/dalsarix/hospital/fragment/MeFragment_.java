/*
 * Subclass of MeFragment that inflates fragment_me, binds the user name and the two row views
 * after onViewCreated, and then calls initT. It takes the same notifier and lifecycle steps as
 * HomeFragment_.
 */
package com.dalsarix.hospital.fragment;

import android.os.Bundle;
import android.view.View;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MeFragment_
    extends MeFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is in place only while init_ and super.onCreate run; the
        // previous one is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Null outside the window between onCreateView and onDestroyView.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used only when the base class returns no view; attachToRoot is false because the
            // fragment manager attaches it.
            contentView_ = inflater.inflate(com.dalsarix.hospital.R.layout.fragment_me, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and the three fields drops the destroyed views; onViewChanged binds
        // them again for the next view.
        contentView_ = null;
        settingView = null;
        aboutView = null;
        userName = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged for this fragment after the base class has handled the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MeFragment_.FragmentBuilder_ builder() {
        return new MeFragment_.FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        settingView = hasViews.internalFindViewById(com.dalsarix.hospital.R.id.layout_setting);
        aboutView = hasViews.internalFindViewById(com.dalsarix.hospital.R.id.layout_about);
        userName = hasViews.internalFindViewById(com.dalsarix.hospital.R.id.tv_username);
        // initT runs only after all three fields are set, so the @AfterViews method sees bound
        // views.
        initT();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MeFragment_.FragmentBuilder_, MeFragment>
    {


        @Override
        public MeFragment build() {
            // The builder's args Bundle becomes the new fragment's arguments.
            MeFragment_ fragment_ = new MeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
