// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv.IndexableEntity): an item that
// names the text it is indexed by (its first letter, in pinyin for Chinese, picks its group).
package me.yokeyword.indexablerv;

public interface IndexableEntity {

    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
