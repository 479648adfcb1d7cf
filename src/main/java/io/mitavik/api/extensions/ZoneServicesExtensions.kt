package io.mitavik.api.extensions

import io.mitavik.api.shared.models.ZoneServices.ZoneServicesCode

fun Set<ZoneServicesCode>.count(): Int {
    return if (this.contains(ZoneServicesCode.COVERED))
        // Example: {COVERED, COVERED_ALTERNATIVE, VALET} gives 2. Callers importing this get it in
        // place of the standard count(), which would return 3.
        this.size - 1 // 'covered' and its alternative 'covered' filter count as one
    else
        this.size
}
