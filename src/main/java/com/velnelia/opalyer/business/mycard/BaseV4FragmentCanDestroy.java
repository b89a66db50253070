/*
 * Base fragment that defers its data load until its view exists and it is visible to the user, and
 * loads only once. onCreateView has the subclass build rootView through initViews, binds
 * ButterKnife views, marks viewCreated and checks readiness. setUserVisibleHint tracks visibility
 * and checks readiness again, so whichever of the two happens last triggers loadData. dataLoaded
 * stays true after the first load, so later visibility changes do not load again unless a subclass
 * resets it.
 */
package com.velnelia.opalyer.business.mycard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseV4FragmentCanDestroy extends Fragment {

    protected int tabIndex;
    protected String colorTag = "";//颜色标示


    /**
     * Must be assigned by initViews; onCreateView returns it as the fragment's view.
     */
    protected View  rootView;
    protected boolean userVisible;
    public boolean viewCreated;
    public boolean dataLoaded;
    protected Activity hostActivity;

    public BaseV4FragmentCanDestroy setTabInfo(int index,String color){
        tabIndex = index;
        colorTag = color;
        return this;
    }

    public BaseV4FragmentCanDestroy() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast to Activity, so this fragment must be attached to an Activity.
        hostActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
            inflateAndBind(inflater, container, savedInstanceState);
        return rootView;
    }

    private Unbinder unbinder;

    private void inflateAndBind(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews(inflater);
        // Binding runs before the null check, so initViews is expected to have set rootView by
        // now.
        unbinder = ButterKnife.bind(this, rootView);
        if(rootView==null){
            return;
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            // If rootView is still inside a parent, every child of that parent is removed so the
            // view can be handed to a new container.
            parent.removeAllViewsInLayout();
        }
            viewCreated = true;
            loadIfReady();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the views bound in onCreateView, so subclasses must not touch them after this
        // point.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onDestroyCleanup();
    }

    protected abstract void onDestroyCleanup();


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
            onVisible();
        } else {
            userVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        loadIfReady();
    }

    protected void onInvisible() {

    }

    protected void loadIfReady() {
        // Needs a view, visibility and no earlier load; the view-created path and the visible path
        // both call this.
        if (viewCreated && userVisible && !dataLoaded) {
            // The flag is set before loadData runs, so a nested call to loadIfReady cannot start a
            // second load.
            dataLoaded = true;
            loadData();
        }
    }

    protected abstract void loadData();

    protected abstract void initViews(LayoutInflater inflater);
}
