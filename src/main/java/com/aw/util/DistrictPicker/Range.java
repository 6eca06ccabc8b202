/*
 * Span of indexes that begins at start and is count long, with an inclusive end.
 */
package com.aw.util.DistrictPicker;

public class Range {
	private int start;
	private int count;

	public Range()
	{
		this(0, 0);
	}

	public Range(int start, int count)
	{
		this.start = start;
		this.count = count;
	}

	public int getStart()
	{
		return this.start;
	}

	/**
	 * Start 3, count 2 gives end 4; count 0 gives end 2, so contains matches nothing.
	 */
	public int getEnd()
	{
		return getStart() + getCount() - 1;
	}

	public int getCount()
	{
		return this.count;
	}

	public boolean contains(int index)
	{
		return (index >= getStart()) && (index <= getEnd());
	}
}
