/*
 * Wraps the string map of one ad item and keeps its status under the "status" key as a decimal
 * string. Each named status setter stores the code and then reports it through AdManager, which
 * forwards it to native code on the UI thread. Closing also drops the item from AdNative's id
 * registry before that report. openSuccess and openFail report the open outcome to native code,
 * and an isOpened latch stops any report after the first success.
 */
package com.brirator.framework.ads;

import com.brirator.framework.base.BaseMapParam;

import java.util.HashMap;

public final class AdItemParam extends BaseMapParam{

    /**
     * Status codes. setStatus accepts only 1, 3, 4, 7 and 9; the other codes reach the map only
     * when AdNative writes "status" directly with setValue.
     */
    public static final int AdItemStatus_Loading = 1;
    public static final int AdItemStatus_LoadUnknow = 2;
    public static final int AdItemStatus_LoadSuccess = 3;
    public static final int AdItemStatus_LoadFail = 4;
    public static final int AdItemStatus_PreOpening = 5;
    public static final int AdItemStatus_Opening = 6;
    public static final int AdItemStatus_Opened = 7;
    public static final int AdItemStatus_Closing = 8;
    public static final int AdItemStatus_Closed = 9;

    public static final int AdItemOpenResult_Success = 0;
    public static final int AdItemOpenResult_Fail = 1;

    /**
     * Latch set by the first openSuccess, so later openSuccess or openFail calls report nothing.
     */
    private boolean isOpened = false;

    public AdItemParam(HashMap<String, String> mapParam) {
        super(mapParam);
    }

    /**
     * Integer.parseInt throws NumberFormatException if "id" is missing or not a number.
     */
    public int getId() {
        return Integer.parseInt(getValue("id"));
    }

    public int getStatus(){
        return Integer.parseInt(getValue("status"));
    }

    /**
     * The value is stored first, then the same code is passed on, so native code receives the code
     * given here rather than a later re-read.
     */
    private void handleSetStatus(int status) {
        setValue("status", String.valueOf(status));
        AdManager.getInstance().onAdStatusChanged(this, status);
    }

    /**
     * Codes without a case, such as 2, 5, 6 or 8, change nothing and send no report.
     */
    public void setStatus(int status) {
        switch (status) {
            case AdItemStatus_Loading:
                setStatusLoading();
                break;
            case AdItemStatus_LoadSuccess:
                setStatusLoadSuccess();
                break;
            case AdItemStatus_LoadFail:
                setStatusLoadFail();
                break;
            case AdItemStatus_Opened:
                setStatusOpened();
                break;
            case AdItemStatus_Closed:
                setStatusClosed();
                break;
        }
    }

    public void setStatusLoading(){
        handleSetStatus(AdItemStatus_Loading);
    }
    public void setStatusLoadSuccess(){
        handleSetStatus(AdItemStatus_LoadSuccess);
    }
    public void setStatusLoadFail(){
        handleSetStatus(AdItemStatus_LoadFail);
    }
    public void setStatusOpened(){
        handleSetStatus(AdItemStatus_Opened);
    }
    /**
     * The item is removed from AdNative's registry before the report, so any later open, close or
     * check request for this id finds nothing and is ignored.
     */
    public void setStatusClosed(){
        AdNative.removeAdItemParam(getId());
        handleSetStatus(AdItemStatus_Closed);
    }

    public void onClicked() {
        AdManager.getInstance().onAdClicked(this);
    }

    public String getAdSourceAgent() {
        return getValue("adSourceAgent");
    }

    public String getAdSourceId() {
        return getValue("adSourceId");
    }

    public String getAdSourceKey() {
        return getValue("adSourceKey");
    }

    public String getAdType() {
        return getValue("adPlacementType");
    }

    public String getAdId() {
        return getValue("adPlacementId");
    }

    public String getAdPositionName(){
        return getValue("adPositionName");
    }

    /**
     * Only the first success marks the item Opened and reports true; repeated calls do nothing.
     */
    public void openSuccess() {
        if (!isOpened) {
            isOpened = true;
            setStatusOpened();
            AdManager.getInstance().openAdResult(this, true);
        }
    }

    /**
     * Failure does not set the latch, so it may be reported more than once before a success and
     * never after one.
     */
    public void openFail() {
        if (!isOpened) {
            AdManager.getInstance().openAdResult(this, false);
        }
    }

    /**
     * Passes only the id to native code.
     */
    public void setManualCheckStatus(){
        AdNative.nativeSetAdItemManualCheckStatus(getId());
    }

}
