/*
 * Turns VipInfo into a flag: any vip_type other than 0 gives true, so 2 gives true and 0 gives
 * false.
 */
package app.album.play;

import app.history.data.VipInfo;

public class VipCheckMapper implements io.reactivex.functions.Function {
    public VipCheckMapper(AlbumLoadChain albumLoadChain) {

    }

    @Override
    public Object apply(Object vipInfo) {
        int vipType = ((VipInfo) vipInfo).getVip_type();
        boolean isVipBoing = vipType != 0;
        return isVipBoing;
    }
}
