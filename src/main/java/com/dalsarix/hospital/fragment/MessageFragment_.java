/*
 * Supplies the view for MessageFragment and binds its fields. onCreateView keeps the base view, or
 * inflates fragment_message if the base returns none. In onCreate, this instance's own notifier is
 * made current while init_ registers the fragment as its listener, and the previous notifier is
 * restored afterwards. After onViewCreated, that notifier calls onViewChanged, which looks up the
 * tabs, pager and total label by id and then runs initT. onDestroyView drops every view reference.
 * The nested builder creates an instance carrying the builder's arguments.
 */
package com.dalsarix.hospital.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsarix.global.widget.slider.IndicatorWrapPagerSlider;
import com.dalsarix.hospital.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageFragment_
    extends MessageFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance, and it is the notifier that onViewCreated fires, so only listeners
     * registered during onCreate are called.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current. It is put back after
        // super.onCreate so registrations made here go only to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null when there is no content view yet or after onDestroyView, so lookups made at
     * those times give null fields.
     */
    public <T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null)?null:((T)(contentView_.findViewById(id))));
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The fallback inflates without attaching to the container; the returned view is
            // attached by the fragment machinery.
            contentView_ = inflater.inflate(R.layout.fragment_message, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, mTabs, mPager and totalTV are null until a new view is created, so calls
        // such as setTotalTV or onHiddenChanged in that window hit null.
        contentView_ = null;
        mTabs = null;
        mPager = null;
        totalTV = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so contentView_ is set; this triggers onViewChanged and therefore the
        // field lookups.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MessageFragment_.FragmentBuilder_ builder() {
        return new MessageFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All three fields are set before initT runs, so setup code reached from initT can use
        // them.
        mTabs = ((IndicatorWrapPagerSlider) hasViews.internalFindViewById(R.id.tabs));
        mPager = ((ViewPager) hasViews.internalFindViewById(R.id.pager));
        totalTV = ((TextView) hasViews.internalFindViewById(R.id.tv_total));
        initT();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MessageFragment_.FragmentBuilder_, MessageFragment>
    {


        @Override
        public MessageFragment build() {
            // The fragment receives the arguments bundle collected by the builder.
            MessageFragment_ fragment_ = new MessageFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
