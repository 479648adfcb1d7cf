package com.mitavik.ondemand.api

/**
 * A cluster of zones in a zone lookup answer; nothing reads its fields.
 */
class ZoneCluster
