/**
 * GoSelection2D is an element of the linked list returned by
 * the selection method of Go2D. It represents
 * a single "hit" recorded during selection mode rendering.
 * <ul>
 * <li> public int stackSize() : return the size of the name stack for
 * the selected object
 * <li> public int name (int n) : return the name at n in the name stack
 * <li> public double zMin () : return the minimum z value of the hit
 * <li> public double zMax () : return the maximum z value of the hit
 * <li> public GoSelection2D next() : return the next list entry or null if
 * this entry is the end of list
 * </ul>
 */
public class GoSelection2D {
    Go2D go2D;
    int stackSize;
    int name[];
    double zMin, zMax;
    GoSelection2D next, prev;

    protected GoSelection2D(Go2D go2D) {
	this.go2D = go2D;
    }

    public int stackSize () {
	return stackSize;
    }

    public int name (int n) {
	return name[n];
    }

    public double zMin () {
	return zMin;
    }

    public double zMax () {
	return zMax;
    }

    /**
     * The list is circular around the sentinel head in go2D.selectionList, so reaching the head
     * means the end and returns null.
     */
    public GoSelection2D next () {
	return (next == go2D.selectionList.head) ? null : next;
    }
}
