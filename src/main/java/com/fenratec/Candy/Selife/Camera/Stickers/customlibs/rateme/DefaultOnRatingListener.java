/*
 * Adds nothing; subclasses still supply onRating and the Parcelable methods.
 */
package com.fenratec.Candy.Selife.Camera.Stickers.customlibs.rateme;

public abstract class DefaultOnRatingListener implements OnRatingListener {
}
