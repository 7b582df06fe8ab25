/*
 * Mutable holder of three values; push listeners return one as their reply.
 */
package com.tencent.tmf.shark.api;

public class Triple<A, B, C> {
    public A first;
    public B second;
    public C third;

    public Triple(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
