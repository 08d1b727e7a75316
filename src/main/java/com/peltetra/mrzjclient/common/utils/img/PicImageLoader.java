/*
 * Holds only the Type enum, whose two values are FIFO and LIFO.
 */
package com.peltetra.mrzjclient.common.utils.img;

public class PicImageLoader {

	public enum Type {
		FIFO, LIFO
	}
}
