package com.fentanix.apiimpl.util;

import java.io.IOException;
import java.io.InputStream;

public class PipeAsideInputStream extends DoAsideInputStream
{
	private BlockingPipe[] pipes;
	private boolean atEnd = false;

	public PipeAsideInputStream(InputStream in, BlockingPipe[] outputPipes)
	{
		super(in);
		this.pipes = outputPipes;
	}

	@Override
	protected void processRead(byte[] buffer, int offset, int length)
	{
		// A null buffer marks the end of the inner stream, so the pipes receive the final empty
		// block.
		BufferedBlock bb = BufferedBlock.FINAL_EMPTY_BLOCK;
		if (buffer != null)
		{
			// Each block gets its own array, so later reads into buffer cannot change blocks
			// already sent.
			byte[] data = new byte[length];
			System.arraycopy(buffer, offset, data, 0, length);
			bb = new BufferedBlock(data, length, false); // just something; need not tie to real record size processed
		}
		for (int i = 0; i < pipes.length; i++)
			pipes[i].send(bb);
		atEnd = bb.lastBlock();
	}

	@Override
	public void close() throws IOException
	{
		super.close();

		// Pipes are aborted only if the final block was never sent.
		if (!atEnd)
			// we have the rare case where close was called prior to processing inner EOF
			// so to make super close statement meaningful we tell pipes to abort          
		{
			// Every pipe is aborted. The first throwable is then rethrown, and checked non-IO
			// exceptions are wrapped.
			Throwable excToThrow = null;
			for (int i = 0; i < pipes.length; i++)
			{
				try
				{
					pipes[i].abort();
				}
				catch (Throwable t)
				{ // use the first one tripped, however we will dutifully call 'abort' on each one
					if (excToThrow == null)
						excToThrow = t;
				}
			}
			if (excToThrow != null)
			{
				// first one
				if (excToThrow instanceof RuntimeException)
					throw (RuntimeException) excToThrow;
				if (excToThrow instanceof IOException)
					throw (IOException) excToThrow;
				throw new RuntimeException(excToThrow);
			}
		}
	}
}
