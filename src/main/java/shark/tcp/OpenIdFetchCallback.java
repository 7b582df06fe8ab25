/*
 * Bridges the two steps of fetching an openid: a zero ticket result hands the ticket to
 * VidManager.callFetchOpenIdWithTicket, while any other code goes straight to the external
 * callback with a null value.
 */
package shark.tcp;

import com.tencent.tmf.shark.api.IVidCallback;
import com.tencent.tmf.shark.utils.Log;

/**
 * fetchOpenId 时，fetchTicket 后用 ticket 换取 openid，失败则回调告知外部
 */
class OpenIdFetchCallback extends VidManager.TicketCallback {
    final VidManager vidManager;
    final IVidCallback callback;
    final SharkImpl sharkImpl;

    OpenIdFetchCallback(VidManager vidManager2, IVidCallback callback2, SharkImpl sharkImpl2) {
        // TicketCallback is an inner class of VidManager, so the enclosing instance must be bound
        // here; finish later reads that instance's sharkClient.
        vidManager2.super();
        this.vidManager = vidManager2;
        this.callback = callback2;
        this.sharkImpl = sharkImpl2;
    }

    @Override
    public void onTicketResult(int _retCode, String ticket) {
        if (0 == _retCode) {
            Log.i("VidManagerV2", "[shark_vid]fetchOpenId(), 2.fetchOpenIdWithTicket: " + ticket);
            VidManager.callFetchOpenIdWithTicket(vidManager, callback, ticket, sharkImpl);
            return;
        }
        Log.w("VidManagerV2", "[shark_w][shark_vid_p]fetchOpenId(), " +
                "fetchTicket failed, retCode: " + _retCode);
        // When reached through finish, this code has already been simplified by
        // ESharkCode.getSimpleCode.
        callback.onCallback(_retCode, null);
    }
}
