/* Stand-in for ConvenientBanner's OnItemClickListener (com.bigkoo.convenientbanner), which no registry serves: a tap on the page at position. */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
