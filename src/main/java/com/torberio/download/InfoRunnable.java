/*
 * Runnable that holds a LoadInfo; FinalizeTask runs one after a successful finalization.
 */
package com.torberio.download;

public abstract class InfoRunnable implements Runnable{

	protected LoadInfo info;
	
	public InfoRunnable(LoadInfo info){
		this.info = info;
	}
}
