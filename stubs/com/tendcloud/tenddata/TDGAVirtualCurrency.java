/*
 * Stand-in for the TalkingData SDK's charges (the SDK is not part of this project). A request is
 * recorded as a PaymentEvent and kept by its order id; its success records the same event again with
 * the status SUCCESS.
 */
package com.tendcloud.tenddata;

import com.tendcloud.tenddata.event.DataSender;
import com.tendcloud.tenddata.event.Logger;
import com.tendcloud.tenddata.event.PaymentEvent;
import com.tendcloud.tenddata.event.SessionState;

import java.util.HashMap;
import java.util.Map;

public class TDGAVirtualCurrency {
    private static final Map<String, PaymentEvent> requests = new HashMap<String, PaymentEvent>();

    public static void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType,
            double virtualCurrencyAmount, String paymentType) {
        PaymentEvent event = new PaymentEvent(SessionState.activeSessionId, TDGAAccount.current(), TDGAMission.a_4,
                orderId, iapId, currencyAmount, currencyType, virtualCurrencyAmount, paymentType,
                PaymentEvent.PaymentStatus.REQUEST);
        requests.put(orderId, event);
        DataSender.store(event);
    }

    public static void onChargeSuccess(String orderId) {
        PaymentEvent event = requests.remove(orderId);
        if (event == null) {
            Logger.error("TDGAVirtualCurrency.onChargeSuccess() no request for order " + orderId);
            return;
        }
        event.setStatus(PaymentEvent.PaymentStatus.SUCCESS);
        DataSender.store(event);
    }
}
