/*
 * Declares a Vehicle subtype that adds no members or behavior.
 */
package io.mitavik.repo.vehicles.models

import io.mitavik.api.shared.models.vehicle.Vehicle

class Spacer : Vehicle()
