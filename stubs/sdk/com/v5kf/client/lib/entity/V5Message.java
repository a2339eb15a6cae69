/*
 * Stand-in for the V5 chat SDK's message, which the app passes on unchanged.
 */
package com.v5kf.client.lib.entity;

public class V5Message {
}
