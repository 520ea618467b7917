/*
 * Keeps free Allocation objects in a growable array for reuse and counts those still handed out.
 * Released allocations are appended and allocatedCount drops by as many, with notifyAll waking
 * threads waiting on the pool. trim discards free entries beyond what the target buffer size
 * needs. Every method is synchronized on the pool, so the counts and the array change together.
 */
package unnamed;

import java.util.Arrays;

public final class AllocationPool {
    public int targetBufferSize;
    public int allocatedCount;
    public int availableCount = 0;
    public Allocation[] availableAllocations = new Allocation[100];
    public final Allocation[] singleAllocationHolder = new Allocation[1];

    /**
     * Trims only when the target shrinks; a larger target keeps every free allocation.
     */
    public final synchronized void setTargetBufferSize(int targetBufferSize) {
        int previousTargetBufferSize = this.targetBufferSize;
        this.targetBufferSize = targetBufferSize;
        if (targetBufferSize < previousTargetBufferSize) {
            trim();
        }
    }

    public final synchronized void release(Allocation allocation) {
        // One shared single-slot array serves each release; it is only touched while the pool lock
        // is held.
        Allocation[] holder = this.singleAllocationHolder;
        holder[0] = allocation;
        releaseAll(holder);
    }

    public final synchronized void releaseAll(Allocation[] allocations) {
        int requiredCount = this.availableCount + allocations.length;
        int capacity = this.availableAllocations.length;
        // Grows to double the capacity or to the needed size, whichever is larger, e.g. 99 free in
        // 100 slots plus 5 released gives 200 slots; reaching capacity exactly also grows.
        if (requiredCount >= capacity) {
            this.availableAllocations = Arrays.copyOf(this.availableAllocations, Math.max(capacity + capacity, requiredCount));
        }
        for (int i = 0; i < allocations.length; i++) {
            Allocation allocation = allocations[i];
            // Reading the data rejects a null allocation.
            byte[] data = allocation.data;
            this.availableAllocations[this.availableCount++] = allocation;
        }
        allocatedCount -= allocations.length;
        notifyAll();
    }

    public final synchronized void trim() {
        // Keep only as many free allocations as the target size still needs.
        int targetAvailableCount = Math.max(0, Util.ceilDivide(targetBufferSize, 65536) - allocatedCount);
        int currentAvailableCount = this.availableCount;
        if (targetAvailableCount >= currentAvailableCount) {
            return;
        }
        // For a target of 200000, dividing by 65536 rounds up to 4; with 1 still allocated, 3 free
        // entries are kept and the rest are nulled out.
        Arrays.fill(availableAllocations, targetAvailableCount, currentAvailableCount, null);
        this.availableCount = targetAvailableCount;
    }
}
