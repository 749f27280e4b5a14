/**
 *  Sort - various sorting algorithms
 *
 *
 */

public final class Sort {
	/**
	 * Ranges of fewer than four elements go to insertion sort, because median3 and the partition
	 * need four distinct positions.
	 */
	private static final int CUTOFF = 3;
	
	public static void quicksort( double[] array ) { quicksort(array, 0, array.length-1); }
	
	/**
	@param array -- an array of values
	@param i -- an index into array
	@param j -- an index into array
	
	This method swaps the values in array at positions i and j
	*/
	public static final void swapReferences( double[] array, int i, int j)
	{
		double tmp = array[i];
		
		array[i] = array[j];
		array[j] = tmp;
	}
	
	/**
	median3 is for arrays
	
	@param a -- an array of values
	@param low -- index into a
	@param high -- index into a
	
	return double -- the median value
	
	*/
	private static double median3( double[] a, int low, int high )
	{
		// Orders a[low], a[center] and a[high], so the two outer values act as sentinels and the
		// partition scans stop inside the range.
		int center = ( low + high ) / 2;
		
		if ( a[center] < a[low] )
			swapReferences( a, low, center );
		
		if ( a[high] < a[low] )
			swapReferences( a, low, high );
		
		if ( a[high] < a[center] )
			swapReferences( a, center, high );
		
		// Place pivot at a[high-1]
		
		swapReferences( a, center, high-1 );
		return a[high - 1];
	}
	
	
	/**
	quicksort algorithm for arrays
	
	@param components -- an array of values
	@param low -- an index into components
	@param high -- an index into components
	*/
	private static void quicksort( double[] components, int low, int high )
	{
		if ( low + CUTOFF <= high )
		{
			double pivot = median3( components, low, high );
			
			//Begin partitioning
			int i, j;
			
			for ( i = low, j = high - 1; ; )
			{
				// Both scans stop on values equal to the pivot, so runs of duplicates are swapped
				// and split evenly instead of piling onto one side.
				while ( components[++i] < pivot )
				;
				
				while ( pivot < components[--j] )
				;
				
				if ( i < j )
					swapReferences( components, i, j );
				else
					break;
			}
			
			// Restore pivot
			
			swapReferences( components, i, high-1 );
			
			// The pivot now sits at i, its final sorted place, so both halves leave it out.
			quicksort( components, low, i-1 ); // Sort small elements
			quicksort( components, i+1, high ); // Sort large elements
		}
		else
			// Do an insertion sort on the subarray
			insertionSort( components, low, high );
	}
	
	
	/**
	Internal insertion sort routine for subarrays
	that is used by quicksort.
	
	
	@param components -- an array of values
	@param low -- the left-most index of the subarray
	@param high -- the right-most index of the subarray
	
	*/
	private static void insertionSort( double[] components, int low, int high)
	{
		double tmpComponent;
		
		// Empty or single-element ranges skip the loop, including an empty array where high is -1.
		for ( int p = low + 1; p <= high; p++ )
		{
			tmpComponent = components[p];
			int j;
			for ( j = p; j > low && tmpComponent < components[j-1]; j-- )
				components[j] = components[j-1];
			components[j] = tmpComponent;
		}
	}
	
	/**
	 * k is a 1-based rank, so the k-th smallest value ends at array[k-1]. For example, k = 1 puts
	 * the minimum at array[0].
	 */
	public static void quickSelect( double[] array, int k ){ quickSelect( array, 0, array.length-1, k ); }
	/**
	@param array -- an array of values
	@param k -- the position k to be rearrange array[k]
	
	Standard version of quickselect that uses median3 method to choose the pivot
	and cutoff of 3 to use insertion sort.
	
	*/
	private static void quickSelect( double[] array, int low, int high, int k )
	{
		// If the number of elements is larger than the cutoff, do a quicksort pass.
		
		if ( low + CUTOFF <= high )
		{
			double pivot = median3( array, low, high );
			
			// Begin partitioning
			int i, j;
			
			for ( i = low, j = high-1; ; )
			{
				while ( array[++i] < pivot )
				;
				while ( pivot < array[--j] )
				;
				if ( i < j )
					swapReferences( array, i, j );
				else
					break;
			}
			
			// Restore pivot
			swapReferences( array, i, high-1 );
			
			// Recurse; only this part changes
			if ( k <= i )
				quickSelect( array, low, i-1, k );
			else if ( k > i+1 )
				quickSelect( array, i+1, high, k );
		}
		else // Do an insertion sort on the subarray
			insertionSort( array, low, high );
	}
}
