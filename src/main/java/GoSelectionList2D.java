/**
 * Keeps selection records in a circular doubly linked list whose sentinel head links to itself
 * when the list is empty. Each addSelection call copies go2D's current name stack, plus go2D.name,
 * into a new record and appends it at the tail.
 */
class GoSelectionList2D {
    Go2D		go2D;
    GoSelection2D	head;

    GoSelectionList2D(Go2D go2D) {
	this.go2D = go2D;
        head = new GoSelection2D(go2D);
        head.next = head.prev = head;
    }

    void append(GoSelection2D d) {
        d.prev = head.prev;
        d.next = head;
        head.prev.next = d;
        head.prev = d;
    }

    void remove(GoSelection2D d) {
        d.prev.next = d.next;
        d.next.prev = d.prev;
    }

    void addSelection(int x, int y) {
       	GoSelection2D d = new GoSelection2D(go2D);

	int nameStack[] = go2D.stack.nameStack;
	int nameStackVal = go2D.stack.nameStackVal;

	// The record holds stack entries 0..nameStackVal followed by the current name, so nameStackVal
	// 2 gives four ints and an empty stack (-1) gives just go2D.name.
	d.stackSize = nameStackVal + 2;
	d.name = new int[nameStackVal + 2];

	for (int i = 0; i < nameStackVal + 1; i++) {
	    d.name[i] = nameStack[i];
	}

	d.name[nameStackVal + 1] = go2D.name;
	d.zMin = d.zMax = 0;
        append(d);
    }

    void addSelection(int x, int y, int z) {
       	GoSelection2D d = new GoSelection2D(go2D);

	int nameStack[] = go2D.stack.nameStack;
	int nameStackVal = go2D.stack.nameStackVal;

	d.stackSize = nameStackVal + 2;
	d.name = new int[nameStackVal + 2];

	for (int i = 0; i < nameStackVal + 1; i++) {
	    d.name[i] = nameStack[i];
	}

	d.name[nameStackVal + 1] = go2D.name;
	d.zMin = d.zMax = 0;
        append(d);
    }

    void clear() {
        // Dropping the sentinel's links empties the list without touching the records themselves.
        head.next = head.prev = head;
    }

}
