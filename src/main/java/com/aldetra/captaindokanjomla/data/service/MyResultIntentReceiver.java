package com.aldetra.captaindokanjomla.data.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * This class inherit the base class {@link ResultReceiver} and forwards results to a {@link Receiver}.
 * <p>
 * on this activity the result will be String address passed from {@link FetchAddressIntentService}
 *</p>
 *
 */
public class MyResultIntentReceiver extends ResultReceiver {

    /* *************************************************************************************
     *
     * Instance Variable
     *************************************************************************************/
    /**
     * reference to the implementer set through {@link MyResultIntentReceiver#setReceiver(Receiver)},
     * which in this case is the activity
     *
     */
    private Receiver mReceiver;
    /* *************************************************************************************
     *
     * Default Constructor
     *************************************************************************************/
    /**
     * {@link Handler} constructor.
     * @param handler
     *          Set to null if callbacks are to be processed on the next incoming message of your thread’s main looper.
     */
    public MyResultIntentReceiver(Handler handler) {
        // A null handler makes send call onReceiveResult on the sending thread.
        super(handler);

    }

    /* *************************************************************************************
     *
     * Overrides
     *************************************************************************************/
   /**
    * Forwards the result to the assigned {@link Receiver}, if any.
    *
    * @param resultCode Code from the result.
    * @param resultData Data from the result.
    */
    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // if a receiver is assigned
        if (mReceiver != null) {
            // call onReceiveResult of the caller class
            mReceiver.onReceiveResult(resultCode, resultData);
        }
    }
    /* *************************************************************************************
     *
     * Methods
     *************************************************************************************/

    /**
     * Sets the receiver that {@link #onReceiveResult(int, Bundle)} forwards to.
     *
     * @param mReceiver {@link Receiver} interface that will be added to this class.
     */
    public void setReceiver(Receiver mReceiver) {
        this.mReceiver = mReceiver;
    }

/* *************************************************************************************
 *
 * Inner Classes and Interfaces
 *************************************************************************************/

    /**
     * {@link Receiver} to receive the result returned from {@link MyResultIntentReceiver#send(int, Bundle)}
     * and send it to the Activity/Caller Class.
     *
     */
    public interface Receiver {
        /**
         * Called with the result sent to the {@link MyResultIntentReceiver}.
         *
         * @param resultCode Code from the result.
         * @param resultData Data from the result.
         */
        void onReceiveResult(int resultCode, Bundle resultData);
    }

}
