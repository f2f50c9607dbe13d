/*
 * Writes each kind of order source into a Parcel and reads it back, checking that the subclass,
 * type code and fields survive the round trip.
 */
package com.miroria.wearkid.core.http.api.entity.ordertrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The order source travels to the login and VIP screens as a Parcelable extra; the VIP screen
 * falls back to "no source" when it reads type 3.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTrackTest {

    /**
     * writeParcelable stores the class name, so reading gives back the same subclass. The position
     * must be reset to 0 before reading, and the parcel is recycled even when reading throws.
     */
    static OrderTrack hop(OrderTrack track) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(track, 0);
            parcel.setDataPosition(0);
            return parcel.readParcelable(OrderTrack.class.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void everySourceSurvivesTheScreenHopWithItsType() {
        OrderTrack album = hop(OrderTrackAlbum.obtain("player_pop", "101", 7L));
        assertTrue(album instanceof OrderTrackAlbum);
        // Types 1, 2 and 3 belong to the album, page-location and none sources.
        assertEquals(1, album.getType());
        assertEquals("player_pop", ((OrderTrackAlbum) album).getPageLocation());
        assertEquals("101", ((OrderTrackAlbum) album).album.album_id);
        assertEquals(7L, ((OrderTrackAlbum) album).album.source_id);

        OrderTrack page = hop(OrderTrackPageLocation.getOrderTrack("calculate"));
        assertEquals(2, page.getType());
        assertEquals("calculate", ((OrderTrackPageLocation) page).page_location);

        assertEquals(3, hop(new OrderTrackNone()).getType());
    }
}
