/*
 * Robolectric tests of the annotation-driven DbUtils database. Entry maps to the table Accounts
 * with an @Id key, a @Unique name, the renamed columns login_time and is_guest, and a type column
 * under its field name. One test shows that a database whose table was never created yields null
 * or 0 from queries, and that delete and dropTable do not throw. The other saves, updates, queries
 * with Selector and WhereBuilder, counts and deletes rows.
 */
package com.elvano.android.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elvano.android.framework.db.annotation.Column;
import com.elvano.android.framework.db.annotation.Id;
import com.elvano.android.framework.db.annotation.Table;
import com.elvano.android.framework.db.annotation.Unique;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.db.sqlite.WhereBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbUtilsTest {

    @Table(name = "Accounts")
    public static class Entry {
        @Id
        private int id;
        @Unique
        private String name;
        @Column(column = "login_time")
        private long loginTime;
        @Column(column = "is_guest")
        private boolean guest;
        private int type;

        public Entry() {
        }

        Entry(String name, long loginTime, boolean guest, int type) {
            this.name = name;
            this.loginTime = loginTime;
            this.guest = guest;
            this.type = type;
        }
    }

    @Test
    public void missingTableGivesNothing() throws Exception {
        DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication(), "fresh.db");
        assertNull(db.findAll(Selector.from(Entry.class)));
        assertNull(db.findFirst(Selector.from(Entry.class).where("is_guest", "=", true)));
        assertEquals(0, db.count(Entry.class));
        db.delete(new Entry());
        db.dropTable(Entry.class);
    }

    @Test
    public void savesUpdatesFindsAndCounts() throws Exception {
        DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication(), "yzsdk.db");
        Entry a = new Entry("a", 100, true, 6);
        db.saveOrUpdate(a);
        // saveOrUpdate writes the generated key back into the id field, which is why the later
        // saveOrUpdate(a) and delete(a) reach the same row.
        assertTrue(a.id > 0);
        db.saveOrUpdateAll(Arrays.asList(new Entry("b", 300, false, 2), new Entry("c", 200, false, 11)));

        // Saving a again with its id set updates the row instead of inserting one, so the count
        // below stays at 3.
        a.loginTime = 400;
        db.saveOrUpdate(a);
        Entry b = db.findFirst(Selector.from(Entry.class).where("name", "=", "b"));
        b.type = 3;
        db.update(b);

        // Rows are a (400, type 6), b (300, type 3) and c (200, type 11). Excluding type 11 and
        // ordering by login_time descending with a limit of 1 leaves only a.
        List<Entry> latest = db.findAll(Selector.from(Entry.class).where("type", "<>", 11).orderBy("login_time", true).limit(1));
        assertEquals(1, latest.size());
        assertEquals(a.id, latest.get(0).id);
        assertEquals(400, latest.get(0).loginTime);
        // The non-guest rows other than c leave only b, whose type 3 came from update(b).
        assertEquals(3, ((Entry) db.findFirst(Selector.from(Entry.class).orderBy("name", false).where(
                WhereBuilder.b().and("is_guest", "=", false).and("name", "<>", "c")))).type);
        assertEquals(3, db.count(Entry.class));
        // Only a was saved as a guest.
        assertEquals(1, db.count(Selector.from(Entry.class).where("is_guest", "=", true)));
        // create returns the same instance for the same database name.
        assertTrue(db == DbUtils.create(RuntimeEnvironment.getApplication(), "yzsdk.db"));

        db.delete(a);
        assertEquals(2, db.count(Entry.class));
    }
}
