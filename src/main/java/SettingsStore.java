/*
 * Keeps a three-digit score and a packed options value in the record store "MOSSettings" as two
 * ints, score then options. The constructor opens or creates the store, sets defaults and loads,
 * so recordId is known before any save. load either writes a default record into an empty store or
 * reads the last record, and save overwrites that same record. Any store or stream failure is
 * rethrown as a plain Exception that the methods do not declare.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Persists two ints, score then options, as one 8-byte record. Load and save must keep that
 * order.
 */
public final class SettingsStore {

  private RecordStore store;
  private int recordId, score, options;

  public SettingsStore() {
    store = null;

    try {
      store = RecordStore.openRecordStore("MOSSettings", true);
    }
    catch (Exception e) {
      throw sneakyThrow(new Exception());
    }

    reset();
    load();
  }

  private void reset() {
    score = 0;
    options = 10;
  }

  public final void load() {
    if (store == null)
      return;
    byte v[] = null;
    try {

      // An empty store gets one record holding the current defaults, score 0 and options 10, and
      // its id is kept for later saves.
      if (store.getNumRecords() == 0) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        DataOutputStream s = new DataOutputStream(bo);
        try {
          s.writeInt(score);
          s.writeInt(options);
        }
        catch (IOException _ex) {
          throw new Exception();
        }
        v = bo.toByteArray();
        recordId = store.addRecord(v, 0, v.length);
      } else {
        // The record read is the one just below the next free id, so a store holding only record 1
        // reports 2 and load reads id 1.
        recordId = store.getNextRecordID();
        if (recordId > 0)
          recordId--;
        v = store.getRecord(recordId);
        if (v != null) {
          ByteArrayInputStream bi = new ByteArrayInputStream(v);
          DataInputStream s = new DataInputStream(bi);
          score = s.readInt();
          options = s.readInt();
        } else
          reset();
      }
    }
    catch (Exception _ex) {
      throw sneakyThrow(new Exception());
    }
  }

  public final void save() {
    if (store == null)
      return;

    ByteArrayOutputStream bo = new ByteArrayOutputStream();
    DataOutputStream s = new DataOutputStream(bo);

    try {
      s.writeInt(score);
      s.writeInt(options);
    }
    catch (IOException _ex) {
      throw sneakyThrow(new Exception());
    }

    byte[] v = bo.toByteArray();
    try {
      store.setRecord(recordId, v, 0, v.length);
    }
    catch (RecordStoreException _ex) {
      throw sneakyThrow(new Exception());
    }
  }

  /**
   * i picks the decimal digit to replace: 0 for ones, 1 for tens, 2 for hundreds. With score 345,
   * d 7 and i 1 the result is 300 + 70 + 5 = 375. For i 2 only the lower two digits are kept, so
   * any thousands are dropped.
   */
  public final void setScoreDigit(int d, int i) {
    switch (i) {
      case 0:
        score = score / 10 * 10 + d;
        break;
      case 1:
        score = score / 100 * 100 + d * 10 + ((score % 10));
        break;
      case 2:
        score = score % 100 + d * 100;
        break;
      default:
        break;
    }
  }

  /**
   * Compares digit i of the score, counted as in setScoreDigit, with v. Any v of 4 or more, or an
   * i outside 0 to 2, passes at once. With score 375 and i 1 the tens digit 7 is tested.
   */
  public final boolean isScoreAtLeast(int v, int i) {
    if (v >= 4)
      return true;
    switch (i) {
      case 0:
        return (score % 10) >= v;
      case 1:
        return (score / 10 % 10) >= v;
      case 2:
        return (score / 100) >= v;
      default:
        return true;
    }
  }

  public final void setSkill(int v) {
    // options keeps the skill in its last digit and the sound flag as 10, so the default of 10
    // means sound on at skill 0. A v above 9 spills into the flag.
    options = options / 10 * 10 + v;

  }

  public final void setSound(boolean v) {
    // options % 10 keeps the skill digit while the sound flag is set to 10 or cleared.
    options = options % 10 + (v ? 10 : 0);
  }

  public final boolean hasSound() {
    return options > 9;
  }

  public final int getSkill() {
    return options % 10;
  }

  // Throws a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so nothing checks it at runtime and the original
    // throwable goes up unchanged.
    throw (T) thrown;
  }
}
