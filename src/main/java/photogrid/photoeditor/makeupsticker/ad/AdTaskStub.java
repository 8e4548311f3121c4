package photogrid.photoeditor.makeupsticker.ad;

public class AdTaskStub
{
  public void execute()
  {
    throw null;
  }
}
