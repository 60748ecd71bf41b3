package com.fentanix.engine.is.ssi;

public class SSI_BCB {

	/**
	 * Default buffer size is 65536 bytes.
	 */
	final static int BUFFER_SIZE = 65536;	//	64 KB

	/**
	 * Only the constructors are defined here; the other fields get their values from code that
	 * uses this block.
	 */
	int 	self_inx;

	boolean inuse = false;
	byte[] buffer;
	int	 offset = 0;
	int	 num_valid = 0;

	public SSI_BCB(){
		buffer = new byte[SSI_BCB.BUFFER_SIZE];
	}

	public SSI_BCB(int len){
		buffer = new byte[len];
	}

	// reentrant lock state: owning thread identity and hold count
	private volatile Thread l_owner = null;
	private volatile int  l_count = 0;

	/**
	 * Reentrant lock: the owning thread may call lock again and must call unlock the same number
	 * of times. Other threads poll every 10 ms instead of waiting on a monitor, and an interrupt
	 * is ignored so the call never gives up.
	 */
	public void lock() {
		// lock out access to resource.
		// get our thread identifier
		Thread T= Thread.currentThread();
		while(true) {
			synchronized(this) {
				// lock mechanics (every 10 ms)
				if (l_owner == null) {
					l_owner = T;
					l_count = 1;
					break;
				}
				if (l_owner == T) {
					l_count++;
					break;
				}
			}  // sync
			try {
				Thread.sleep(10);
			} catch (InterruptedException E) {}
		}
	} // lock()

	public void unlock() {
		// unlock access to resource.
		// get our thread identifier
		Thread T= Thread.currentThread();
		synchronized(this) {
			if (l_owner != T) throw new IllegalStateException("unlock by non owner");
			// Protects against unlock being called more times than lock.
			if (l_count<1) throw new IllegalStateException("negative count");
			l_count--;
			if (l_count == 0) l_owner = null;
			// Yield lets a thread polling in lock get a chance to take the lock.
			Thread.yield();
		}
	} // unlock()


}
